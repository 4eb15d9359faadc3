/*
 * Turns a decoded message into a readable service-type label such as "Purchase" or "Reprint", or
 * null when none applies. A non-empty serviceType in the message header is returned as is.
 * Otherwise the retailer service-content code picks the label. Payment requests look further at
 * the transaction type, the service attribute and the custom type. Status requests look at the
 * reprint flag, and administrative requests at their own service-content code. The class keeps no
 * state, so its single shared instance can be reused for any message.
 */
package com.selveto.hyperterminal.core.controller;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService4Code;

public class ServiceTypeExtractor {

    /**
     * Eagerly created shared instance; the private constructor below keeps it the only one.
     */
    private static ServiceTypeExtractor instance = new ServiceTypeExtractor();

    public static ServiceTypeExtractor getInstance() {
        return instance;
    }


    private ServiceTypeExtractor() {
    }

    /**
     * Every case returns a constant string or null, so callers must handle null for unknown or
     * incomplete messages.
     */
    public String extractServiceType(DocumentWrapper documentWrapper) {
        //优先使用消息头中的serviceType
        String serviceType = NullUtils.nullSafeGet(() -> documentWrapper.getHeader().serviceType);
        if(!StringUtils.isEmpty(serviceType)){
            return serviceType;
        }
        // A null code returns here, before the switch, because switching on a null enum throws
        // NullPointerException.
        RetailerService1Code serviceContent = documentWrapper.extractAvailableBean().getServiceContent();
        if(serviceContent == null){
            return null;
        }
        switch (documentWrapper.extractAvailableBean().getServiceContent()){
            case DDYQ:
            case DDYP:
                return "Display";
            case DPRQ:
                return "Printer";
            case FSPQ:
                // All three fields are read at once, so the RESA branch below can test them
                // without further lookups.
                CardPaymentServiceType5Code cardPaymentServiceType = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType);
                CardPaymentServiceType3Code serviceAttribute = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.serviceAttribute);
                // Defaults to 0 when the chain is incomplete, so a message without this field
                // never maps to "Tip Adjustment".
                int customType = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.customeType, 0);
                if(cardPaymentServiceType == null){
                    return null;
                }
                // Transaction types not listed here, and a RESA whose attributes match nothing,
                // reach the null return after this switch.
                switch (cardPaymentServiceType){
                    case CRDP:
                        return "Purchase";
                    case SCDP:
                        return "Scan Code Purchase";
                    case CSHP:
                        return "Cash Purchase";
                    case QRCP:
                        return "QR Code Purchase";
                    case RFND:
                        return "Refund";
                    case RESA:
                        // customType is tested before serviceAttribute. A RESA with customType 1
                        // and attribute IRES therefore yields "Tip Adjustment", not "PreAuth".
                        if(customType == 1){
                            return "Tip Adjustment";
                        }
                        if(serviceAttribute == CardPaymentServiceType3Code.IRES){
                            return "PreAuth";
                        }
                        if(serviceAttribute == CardPaymentServiceType3Code.PRES){
                            return "PreAuth Completion";
                        }
                        if(serviceAttribute == CardPaymentServiceType3Code.URES){
                            return "Auth Adjustment";
                        }
                        break;
                }
                return null;
            case FSAQ:
                return "Card Auth";
            case SSSQ:
                // A missing flag counts as false, giving "Message Status".
                boolean additionalReprintFlag = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.additionalReprintFlag, false);
                return additionalReprintFlag ? "Reprint" : "Message Status";
            case DCOQ:
                return "Transmit Message";
            case SSAB:
                return "Abort";
            case FSRQ:
            case FSRP:
                return "Reversal";
            case FSCQ:
                return "Reconciliation";
            case FSIQ:
                return "BalanceInquiry";
            case DNTP:
            case DNTQ:
                return "NFCTag";
            case DCTP:
            case DCTQ:
                return "Casting";
            case ACBR:
                return "Activate Card Brand";
            case SAAQ:
                // Only the CLRQ administrative code has a label; every other administrative
                // request yields null.
                RetailerService4Code serviceContnet = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIAdministrativeRequest.administrativeRequest.serviceContent);
                return serviceContnet == RetailerService4Code.CLRQ ? "Clear Reversal Flag" : null;
            default: return null;
        }
    }
}
