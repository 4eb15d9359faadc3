/*
 * Builds four fixed lookup tables once, when the class is initialized, and then answers read-only
 * queries against them. Two tables tie each concrete param or result bean class to a
 * RetailerMessage1Code, and getRetailerFunctionByBean picks between them by whether the bean is a
 * BaseRetailerParam or a BaseRetailerResult. The other two tables turn a service type string into
 * the result class that handles it, and from that into the param class. The param table is not
 * written by hand: it is derived from the result table by renaming each result class and loading
 * it reflectively, so the static block has to fill the result table first.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.mapper;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerBean;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate.ActivateCardBrandResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.AdministrativeParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.AdministrativeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag.ClearReversalFlagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis.DiagnosisParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis.DiagnosisResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginResult;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout.LogoutParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout.LogoutResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad.AdResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;

import java.util.HashMap;
import java.util.Map;

public class BeanFunctionMapping {

    /**
     * Keyed by exact class, not by hierarchy: lookups use bean.getClass(), so a subclass of a
     * registered param class gets null unless it has its own entry. Filled only by
     * initParamMapperFunctionMapping.
     */
    private static final HashMap<Class<? extends BaseRetailerParam>, RetailerMessage1Code> paramFunctionMapping = new HashMap<>();
    /**
     * Result-side counterpart of paramFunctionMapping with the same exact-class lookup rule; for
     * example PaymentResult maps to SFSP where PaymentParam maps to SFSQ.
     */
    private static final HashMap<Class<? extends BaseRetailerResult>, RetailerMessage1Code> resultFunctionMapping = new HashMap<>();
    /**
     * Case-sensitive service type string to result class. Several strings may share one class, for
     * example "Purchase", "Cash Purchase", "Scan Code Purchase" and "QR Code Purchase" all give
     * PaymentResult. It is also the source from which serviceTypeParamMapping is derived.
     */
    private static final HashMap<String, Class<? extends BaseRetailerResult>> serviceTypeResultMapping = new HashMap<>();
    /**
     * Holds the same keys as serviceTypeResultMapping, minus any whose derived param class cannot
     * be loaded or does not extend BaseRetailerParam, so it can have fewer entries.
     */
    private static final HashMap<String, Class<? extends BaseRetailerParam>> serviceTypeParamMapping = new HashMap<>();

    static {
        // The order matters: initServiceTypeParamMapping iterates serviceTypeResultMapping, so
        // running it before initServiceTypeResultMapping would leave the param map empty without
        // raising any error. The two function-code tables do not depend on the others.
        initParamMapperFunctionMapping();
        initResultMapperFunctionMapping();
        initServiceTypeResultMapping();
        initServiceTypeParamMapping();
    }

    /**
     * Registers each concrete param class with its code. A param class added to the SDK needs a
     * line here, or getRetailerFunctionByBean returns null for it. A repeated key would silently
     * replace the earlier code, because HashMap.put overwrites.
     */
    private static void initParamMapperFunctionMapping() {
        // Payment and the other entries listed with SFSQ share one code, so the code alone does
        // not tell which operation a bean carries.
        paramFunctionMapping.put(PaymentParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(PreAuthParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(PreAuthCompletionParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(PreAuthUpdateParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(RefundParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(ReversalParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(ReconciliationParam.class, RetailerMessage1Code.SFRQ);
        paramFunctionMapping.put(CardReaderAPDUParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(InitialisationCardReaderParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(PowerOffCardReaderParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(DisplayParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(CastingParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(InputNotificationParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(SecureInputParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(InputParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(PrintParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(PlaySoundParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(TransmissionParam.class, RetailerMessage1Code.SDDR);
        paramFunctionMapping.put(AbortParam.class, RetailerMessage1Code.SSAB);
        paramFunctionMapping.put(MessageStatusParam.class, RetailerMessage1Code.SSMQ);
        paramFunctionMapping.put(ReprintParam.class, RetailerMessage1Code.SSMQ);
        paramFunctionMapping.put(AdministrativeParam.class, RetailerMessage1Code.SAAQ);
        paramFunctionMapping.put(DiagnosisParam.class, RetailerMessage1Code.SASQ);
        paramFunctionMapping.put(LoginParam.class, RetailerMessage1Code.SASQ);
        paramFunctionMapping.put(LogoutParam.class, RetailerMessage1Code.SASQ);
        paramFunctionMapping.put(AuthAdjustmentParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(TipAdjustmentParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(CardAcquisitionParam.class, RetailerMessage1Code.SFSQ);
        // ServiceParam has a code here but no service type string leads to ServiceResult, so it is
        // reachable through getRetailerFunctionByBean but not through getParamClassByServiceType.
        paramFunctionMapping.put(PassThroughParam.class, RetailerMessage1Code.HSVQ);
        paramFunctionMapping.put(ServiceParam.class, RetailerMessage1Code.HSVQ);
        paramFunctionMapping.put(ClearReversalFlagParam.class, RetailerMessage1Code.SAAQ);
        paramFunctionMapping.put(BalanceInquiryParam.class, RetailerMessage1Code.SFSQ);
        paramFunctionMapping.put(ActivateCardBrandParam.class, RetailerMessage1Code.SAAQ);
        paramFunctionMapping.put(NFCTagParam.class, RetailerMessage1Code.SDDR);
        // EventNotificationParam and EventNotificationResult both map to SSEN; every other param
        // and result pair in these two tables resolves to two different codes.
        paramFunctionMapping.put(EventNotificationParam.class, RetailerMessage1Code.SSEN);
    }

    /**
     * Mirrors the param table. Each operation's result class appears here with its own code, which
     * differs from its param's code except for event notification.
     */
    private static void initResultMapperFunctionMapping() {
        resultFunctionMapping.put(PaymentResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(PreAuthResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(PreAuthCompletionResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(PreAuthUpdateResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(RefundResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(ReversalResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(ReconciliationResult.class, RetailerMessage1Code.SFRP);
        resultFunctionMapping.put(CardReaderAPDUResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(NFCTagResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(InitialisationCardReaderResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(PowerOffCardReaderResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(DisplayResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(CastingResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(InputNotificationResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(SecureInputResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(InputResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(PrintResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(PlaySoundResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(TransmissionResult.class, RetailerMessage1Code.SDDP);
        resultFunctionMapping.put(AbortResult.class, RetailerMessage1Code.SABR);
        resultFunctionMapping.put(MessageStatusResult.class, RetailerMessage1Code.SSMR);
        resultFunctionMapping.put(ReprintResult.class, RetailerMessage1Code.SSMR);
        resultFunctionMapping.put(AdministrativeResult.class, RetailerMessage1Code.SAAP);
        resultFunctionMapping.put(DiagnosisResult.class, RetailerMessage1Code.SASP);
        resultFunctionMapping.put(LoginResult.class, RetailerMessage1Code.SASP);
        resultFunctionMapping.put(LogoutResult.class, RetailerMessage1Code.SASP);
        resultFunctionMapping.put(AuthAdjustmentResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(TipAdjustmentResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(CardAcquisitionResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(PassThroughResult.class, RetailerMessage1Code.HSVP);
        resultFunctionMapping.put(ServiceResult.class, RetailerMessage1Code.HSVP);
        resultFunctionMapping.put(ClearReversalFlagResult.class, RetailerMessage1Code.SAAP);
        resultFunctionMapping.put(BalanceInquiryResult.class, RetailerMessage1Code.SFSP);
        resultFunctionMapping.put(ActivateCardBrandResult.class, RetailerMessage1Code.SAAP);
        resultFunctionMapping.put(EventNotificationResult.class, RetailerMessage1Code.SSEN);
    }

    /**
     * Keys are matched exactly, spaces and case included, so "balanceinquiry" or "Balance Inquiry"
     * would miss the "BalanceInquiry" entry. For the param table to get an entry, each value's
     * class name must contain "Result", and a BaseRetailerParam class must exist under the same
     * name with "Param" in its place.
     */
    private static void initServiceTypeResultMapping() {
        serviceTypeResultMapping.put("Purchase", PaymentResult.class);
        serviceTypeResultMapping.put("Cash Purchase", PaymentResult.class);
        serviceTypeResultMapping.put("Scan Code Purchase", PaymentResult.class);
        serviceTypeResultMapping.put("QR Code Purchase", PaymentResult.class);
        serviceTypeResultMapping.put("Refund", RefundResult.class);
        serviceTypeResultMapping.put("Reversal", ReversalResult.class);
        serviceTypeResultMapping.put("PreAuth", PreAuthResult.class);
        serviceTypeResultMapping.put("PreAuth Completion", PreAuthCompletionResult.class);
        serviceTypeResultMapping.put("PreAuth Update", PreAuthUpdateResult.class);
        serviceTypeResultMapping.put("Message Status", MessageStatusResult.class);
        serviceTypeResultMapping.put("Reprint", ReprintResult.class);
        serviceTypeResultMapping.put("Transmit Message", TransmissionResult.class);
        serviceTypeResultMapping.put("Auth Adjustment", AuthAdjustmentResult.class);
        serviceTypeResultMapping.put("Tip Adjustment", TipAdjustmentResult.class);
        serviceTypeResultMapping.put("Card Auth", CardAcquisitionResult.class);
        serviceTypeResultMapping.put("Abort", AbortResult.class);
        serviceTypeResultMapping.put("Clear Reversal Flag", ClearReversalFlagResult.class);
        serviceTypeResultMapping.put("Reconciliation", ReconciliationResult.class);
        serviceTypeResultMapping.put("BalanceInquiry", BalanceInquiryResult.class);
        serviceTypeResultMapping.put("Vice Display", DisplayResult.class);
        serviceTypeResultMapping.put("Display", DisplayResult.class);
        serviceTypeResultMapping.put("Casting", CastingResult.class);
        // AdResult has no entry in resultFunctionMapping, so an AdResult bean passed to
        // getRetailerFunctionByBean yields null, even though its service type resolves here.
        serviceTypeResultMapping.put("AD Display", AdResult.class);
        serviceTypeResultMapping.put("Printer", PrintResult.class);
        serviceTypeResultMapping.put("Input", InputResult.class);
        serviceTypeResultMapping.put("NFCTag", NFCTagResult.class);
        serviceTypeResultMapping.put("Voice", PlaySoundResult.class);
        serviceTypeResultMapping.put("PassThrough", PassThroughResult.class);
        serviceTypeResultMapping.put("EventNotification", EventNotificationResult.class);
        serviceTypeResultMapping.put("InitCardReader", InitialisationCardReaderResult.class);
        serviceTypeResultMapping.put("CardReaderAPDU", CardReaderAPDUResult.class);
        serviceTypeResultMapping.put("PowerOffCardReader", PowerOffCardReaderResult.class);
        serviceTypeResultMapping.put("Activate Card Brand", ActivateCardBrandResult.class);
        // These keys are four-letter codes rather than phrases; they are looked up like any other
        // string and must be passed exactly as written.
        serviceTypeResultMapping.put("SMIQ", LoginResult.class);
        serviceTypeResultMapping.put("SMOQ", LogoutResult.class);
        serviceTypeResultMapping.put("SMDQ", DiagnosisResult.class);
        serviceTypeResultMapping.put("ADAQ", AdministrativeResult.class);
        serviceTypeResultMapping.put("DINO", InputNotificationResult.class);
        serviceTypeResultMapping.put("DSIQ", SecureInputResult.class);
    }

    /**
     * Returns null for a service type that has no entry, including null itself, since no null key
     * is stored. Callers that instantiate the returned class need to handle that case.
     */
    public static Class<? extends BaseRetailerResult> getResultClassByServiceType(String serviceType) {
        return serviceTypeResultMapping.get(serviceType);
    }

    // Derives each param class from its result class name ("...Result" -> "...Param"); service types without one are skipped.
    private static void initServiceTypeParamMapping() {
        // HashMap iteration order is unspecified, but each entry is handled on its own and keys
        // are unique, so the order does not change the result.
        for (Map.Entry<String, Class<? extends BaseRetailerResult>> entry: serviceTypeResultMapping.entrySet()) {
            String serviceType = entry.getKey();
            Class<? extends BaseRetailerResult> resultClass = entry.getValue();
            // String.replace swaps every occurrence of "Result" in the fully qualified name,
            // package included. For example ...financial.service.payment.PaymentResult becomes
            // ...financial.service.payment.PaymentParam, and
            // ...input.notification.InputNotificationResult becomes
            // ...input.notification.InputNotificationParam.
            String paramClassName = resultClass.getName().replace("Result", "Param");
            try {
                Class<BaseRetailerParam> c = BaseRetailerParam.class;
                // Class.forName also runs the static initialization of the class it finds. A
                // missing class throws ClassNotFoundException, which the catch below drops, so
                // that service type is left out of the param map.
                Class<?> clazz = Class.forName(paramClassName);
                // Guards the unchecked cast below: a class that exists under the derived name but
                // does not extend BaseRetailerParam is skipped, the same as a missing one.
                if (c.isAssignableFrom(clazz))
                    serviceTypeParamMapping.put(serviceType, (Class<? extends BaseRetailerParam>) clazz);
            } catch (ClassNotFoundException ignore) { }
        }
    }

    /**
     * Returns null when the service type is unknown or its param class was skipped during
     * derivation. For example "Cash Purchase" resolves through PaymentResult to PaymentParam,
     * while "Vice Display" and "Display" both give DisplayParam.
     */
    public static Class<? extends BaseRetailerParam> getParamClassByServiceType(String serviceType) {
        return serviceTypeParamMapping.get(serviceType);
    }

    /**
     * Resolves the code from the bean's runtime class; a null bean throws NullPointerException at
     * getClass(). Traced: a PaymentParam instance passes the first check and returns SFSQ, and a
     * PaymentResult instance fails it, passes the second and returns SFSP.
     */
    public static RetailerMessage1Code getRetailerFunctionByBean(BaseRetailerBean bean) {
        // The param check comes first, so a class assignable to both bases is looked up only in
        // paramFunctionMapping. If that lookup misses, the method returns null rather than trying
        // the result table.
        if (BaseRetailerParam.class.isAssignableFrom(bean.getClass())) {
            // Exact-class get: a registered class such as PaymentParam matches, but a subclass of
            // it returns null.
            return paramFunctionMapping.get(bean.getClass());
        } else if (BaseRetailerResult.class.isAssignableFrom(bean.getClass())) {
            return resultFunctionMapping.get(bean.getClass());
        } else {
            // Reached for a BaseRetailerBean that is neither a param nor a result. Callers get the
            // same null as for an unregistered class and cannot tell the two cases apart.
            return null;
        }
    }

}
