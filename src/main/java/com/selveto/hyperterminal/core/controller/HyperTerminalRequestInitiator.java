/*
 * Builds outgoing display, print, cart-display and payment requests aimed at another terminal and
 * hands them to HyperTerminalManager on the direct channel. The display request is built straight
 * as an ExchangeRequest. The other requests are CASP DocumentWrapper messages, built through a
 * mapper or by hand, whose XML dispatch converts to request JSON with CaspHttpServer before
 * sending. Results, when wanted, come back through a BaseChannelRespSender that acts only on the
 * final chunk. The source object supplies the sender tag and, for display failures, the Fragment
 * that shows a dialog.
 */
package com.selveto.hyperterminal.core.controller;


import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.HyperTerminalManager;
import com.selveto.hyperterminal.core.choosetarget.display.CaspDisplayRefWrapper;
import com.selveto.hyperterminal.core.choosetarget.display.DisplayReportLocationDialog;
import com.selveto.hyperterminal.core.dialog.DeviceErrorDialog;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.lan.casp.CaspHttpServer;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ServiceTypes;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResultMapper;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * 发起 <em>公共参数</em> 的请求，具体的业务请求，请让具体的业务来发起请求。
 */
@SuppressWarnings("unused")
public class HyperTerminalRequestInitiator {

    /**
     * Created eagerly; every caller shares it and the mapper instances below.
     */
    private static final HyperTerminalRequestInitiator instance = new HyperTerminalRequestInitiator();

    /**
     * One mapper per request and result type, created once and reused for every call;
     * param2Wrapper and the payment result path choose from these.
     */
    private DisplayParamMapper displayParamMapper = new DisplayParamMapper();
    private DisplayResultMapper displayResultMapper = new DisplayResultMapper();
    private InputParamMapper inputParamMapper = new InputParamMapper();
    private InputResultMapper inputResultMapper = new InputResultMapper();
    private PrintParamMapper printParamMapper = new PrintParamMapper();
    private PrintResultMapper printResultMapper = new PrintResultMapper();
    private PaymentParamMapper paymentParamMapper = new PaymentParamMapper();
    private PaymentResultMapper paymentResultMapper = new PaymentResultMapper();

    private HyperTerminalRequestInitiator() {
    }

    public static HyperTerminalRequestInitiator getInstance() {
        return instance;
    }

    /**
     * source must not be null, since its class name tags the request. With needResult false no
     * sender is passed and the outcome is never seen; with true the callback below shows a toast
     * on success and an error dialog otherwise.
     */
    public void initiateDisplayRequest(Object source, DisplayReportLocationDialog.RefDataBean refDataBean, boolean needResult) {
        Timber.i("initiateDisplayRequest[%s]: %s", source.getClass().getSimpleName(), GsonUtils.toJson(refDataBean));

        // 创建一个 ActionMessage 消息体对象
        ActionMessageParam actionMsg = ActionMessageParam.newBuilder()
                // 设备信息
                .messageDestination(ReceiptOutputTarget.MDSP)
                // 进入 CaspDisplayRefBean 模式
                .messageContent(new CaspDisplayRefWrapper<>(refDataBean).toString())
                .format(OutputFormat3Code.SREF)
                // 需要返回信息
                .responseRequiredFlag(true)
                .build();

        // 创建 DisplayParam 对象
        DisplayParam displayParam = DisplayParam.newBuilder()
                .addDisplayContent(actionMsg)
                .build();

        // 通过一层包装的对象 ExchangeRequest
        ExchangeRequest<DisplayParam> exchangeRequest = new ExchangeRequest<>();
        // displayParam carries a single action message whose content is the ref data wrapped by
        // CaspDisplayRefWrapper, in SREF format for the MDSP destination; its service type is
        // copied into the header below.
        exchangeRequest.setRequest(displayParam);

        // 添加请求头
        exchangeRequest.initiatingPartyId = DeviceIdentifierUtils.getIdentifier();
        exchangeRequest.creationDateTime = new ISODateTime(new Date());
        exchangeRequest.serviceType = displayParam.getServiceType();
        exchangeRequest.protocolVersion = "1.0.01";
        exchangeRequest.serviceId = "Newland";
        // The recipient is the terminal named by refDataBean.sn; protocolVersion and serviceId are
        // the same fixed strings on every display request.
        exchangeRequest.recipientPartyId = refDataBean.sn;
        // The same UUID is also the dispatch id, so the exchange and the channel request share one
        // identifier.
        exchangeRequest.exchangeIdentification = UUIDUtils.uuid();

        // 通过信道，发送请求
        HyperTerminalManager.getInstance().dispatch(exchangeRequest.exchangeIdentification,
                Channel.DIRECT, source.getClass().getSimpleName(),
                // 数据包
                exchangeRequest,
                // 无需接收返回结果时传递 null 即可
                needResult ? new HyperTerminalRequestInitiatorCallback(exchangeResult -> {
                    // 请求结束时，而不是信道回调结束时的回调
                    DisplayResult result = (DisplayResult) exchangeResult.getResponse();
                    // Any response other than SUCC counts as failure, and a missing result or
                    // response falls back to FAIL.
                    if (NullUtils.nullSafeGet(() -> result.getResponse(), Response5Code.FAIL) == Response5Code.SUCC) {
                        ToastUtils.showShort(R.string.report_self_sent_success_toast);
                    } else {
                        // Only a Fragment source can show the dialog; any other source gets no
                        // failure feedback.
                        if (source instanceof Fragment) {
                            Fragment fragment = (Fragment) source;
                            // Posted so the dialog is created on the UI thread, whatever thread
                            // delivers the result; the fragment checks run at that later moment,
                            // not when the result arrives.
                            ThreadManager.executeOnUI(() -> {
                                // 避免在 onSaveInstanceState 之后显示对话框
                                if (fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
                                    DeviceErrorDialog.newInstance(StringUtils.getString(R.string.device_connect_fail_title), StringUtils.getString(R.string.report_self_sent_failed_toast)).show(fragment.getParentFragmentManager(), "DeviceErrorDialog");
                                }
                            });
                        }
                    }
                }) : null);
    }

    public void initiateScanRequest(Object source, String sn) {
    }

    /**
     * The content is sent as HTML through the print mapper. The header's recipient is replaced by
     * one that holds only the terminal serial, and no sender is passed, so the print outcome is
     * not reported back.
     */
    public void initiatePrintRequest(Object source, String sn, String content) {
        Timber.i("initiatePrintRequest[%s]: %s", source.getClass().getSimpleName(), sn);

        // 创建 PrintParam 对象
        PrintParam param = PrintParam.newBuilder().html(content).build();
        DocumentWrapper reqWrapper = param2Wrapper(param);
        reqWrapper.saleToPOIDeviceRequest.header.recipientParty = ScopeFunctions.alsoNew(recipientParty -> {
            recipientParty.identification = sn;
        });
        dispatch(source, reqWrapper, null);
    }

    /**
     * Built by hand rather than through a mapper, as a device request (SDDR) with service type
     * DISPLAY and content DDYQ whose display output is the caller's cart list as given. The
     * recipient carries the serial, service id and package name, and no result is taken.
     */
    public void initiateDisplayCartRequest(Object source, String sn, String serviceId, String pkgName, List<ActionMessage7> cartContent) {
        Timber.i("initiateDisplayCartRequest[%s]: %s", source.getClass().getSimpleName(), sn);

        // 创建 DeviceRequest 对象
        DocumentWrapper wrapper = ScopeFunctions.also(new DocumentWrapper(RetailerMessage1Code.SDDR, null), wrapper1 -> {
            wrapper1.saleToPOIDeviceRequest.header.serviceType = ServiceTypes.DISPLAY;
            wrapper1.saleToPOIDeviceRequest.header.recipientParty = ScopeFunctions.alsoNew(recipientParty -> {
                recipientParty.identification = sn;
                recipientParty.serviceId = serviceId;
                recipientParty.packageName = pkgName;
            });
            ScopeFunctions.also(wrapper1.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
                deviceRequest.serviceContent = RetailerService8Code.DDYQ;
                deviceRequest.displayRequest = ScopeFunctions.alsoNew(displayRequest -> {
                    displayRequest.displayOutput = cartContent;
                });
            });
        });
        dispatch(source, wrapper, null);
    }

    /**
     * amt is used as both the total and the requested amount, in the fixed currency USD. The
     * transaction reference is the current time to the second in yyyyMMddHHmmss form.
     * resultCallback receives the CASP result wrapper, or null when mapping fails or the exchange
     * reports an error.
     */
    public void initiatePaymentRequest(Object source, String sn, String amt, String serviceId, String pkgName,
                                       FunctionVoid1<DocumentWrapper> resultCallback) {
        Timber.i("initiatePaymentRequest[%s]: %s, %s", source.getClass().getSimpleName(), sn, amt);

        // 创建 PaymentParam 对象
        PaymentParam param = PaymentParam.newBuilder()
                .transactionReference(TimeUtils.date2String(new Date(), "yyyyMMddHHmmss"))
                .totalAmount(amt)
                .requestedAmount(amt)
                .currency(ISO4217ActiveCurrency.USD)
                .build();
        DocumentWrapper reqWrapper = param2Wrapper(param);
        reqWrapper.getHeader().recipientParty = ScopeFunctions.alsoNew(recipientParty -> {
            recipientParty.identification = sn;
            recipientParty.serviceId = serviceId;
            recipientParty.packageName = pkgName;
        });
        // The sender acts only on the final chunk and answers every chunk with true.
        dispatch(source, reqWrapper, new BaseChannelRespSender.BlockAfterEnd() {
            @Override
            protected boolean doSendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag) {
                if (endFlag) {
                    // The answer comes as an ExchangeResult; handed on as the CASP reply to the request.
                    ExchangeResult<PaymentResult> result = GsonUtils.fromJson(resultString,
                            new TypeToken<ExchangeResult<PaymentResult>>() {
                            }.getType());
                    try {
                        resultCallback.invoke(paymentResultMapper.result2Wrapper(result.getResponse(), reqWrapper));
                    } catch (MapperException e) {
                        e.printStackTrace();
                        // A mapping failure still answers the caller, with null, so it is not left
                        // waiting.
                        resultCallback.invoke(null);
                    }
                }
                return true;
            }

            @Override
            public boolean sendExchangeError(int errCode, String errMsg) {
                resultCallback.invoke(null);
                return true;
            }
        });

        // Shown as soon as dispatch returns, before any payment result arrives, using the same
        // string as the display success path.
        ToastUtils.showShort(R.string.report_self_sent_success_toast);
    }

    /**
     * Sends a CASP request to the terminal its header names, as a request arriving over LAN HTTP
     * is handled (CaspHttpServer turns it into the ExchangeRequest the exchange reads); a null
     * sender takes no result.
     */
    private void dispatch(Object source, DocumentWrapper reqWrapper, BaseChannelRespSender sender) {
        // A fresh id is made for each call; it goes to the converter and is used as the dispatch
        // id. When conversion returns null nothing is sent and the sender is never called, so any
        // result callback never runs.
        String requestId = UUIDUtils.uuid();
        String request = CaspHttpServer.getInstance().convertXmlToRequestJson(reqWrapper.toXML(), requestId);
        if (request != null) {
            HyperTerminalManager.getInstance().dispatch(requestId, Channel.DIRECT,
                    source.getClass().getSimpleName(), request, sender);
        }
    }

    private void addRecipientPartyInfo(DocumentWrapper reqWrapper, String sn, String packageName) {
        reqWrapper.getHeader().recipientParty = ScopeFunctions.alsoNew(rp -> {
            rp.identification = sn;
            rp.packageName = packageName;
        });
    }

    /**
     * Chooses the mapper from the parameter's runtime type. An unsupported type, or a
     * MapperException after its stack trace is printed, yields null.
     */
    private DocumentWrapper param2Wrapper(BaseRetailerParam param) {
        BaseParamMapper mapper = null;
        if (param instanceof DisplayParam) {
            mapper = displayParamMapper;
        } else if (param instanceof InputParam) {
            mapper = inputParamMapper;
        } else if (param instanceof PrintParam) {
            mapper = printParamMapper;
        } else if (param instanceof PaymentParam) {
            mapper = paymentParamMapper;
        }
        if (mapper == null) {
            return null;
        }
        try {
            return mapper.param2Wrapper(param);
        } catch (MapperException e) {
            e.printStackTrace();
        }
        return null;
    }

    private <T extends BaseRetailerResult> T wrapper2Result(
            DocumentWrapper reqWrapper,
            DocumentWrapper resultWrapper,
            Class<T> resultClass) {
        if (resultWrapper == null) {
            return null;
        }

        BaseResultMapper mapper = null;
        if (resultClass == DisplayResult.class) {
            mapper = displayResultMapper;
        } else if (resultClass == InputResult.class) {
            mapper = inputResultMapper;
        } else if (resultClass == PrintResult.class) {
            mapper = printResultMapper;
        } else if (resultClass == PaymentResult.class) {
            mapper = paymentResultMapper;
        }
        if (mapper == null) {
            return null;
        }

        try {
            return (T) mapper.wrapper2Result(resultWrapper, reqWrapper);
        } catch (MapperException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Channel sender used by initiateDisplayRequest. It parses the final chunk as an
     * ExchangeResult of DisplayResult, hands it to the function and then clears the function
     * field, so neither the function nor the Fragment its lambda captures is kept after delivery.
     */
    private static class HyperTerminalRequestInitiatorCallback extends BaseChannelRespSender {

        private FunctionVoid1<ExchangeResult> resultCallback;

        public HyperTerminalRequestInitiatorCallback(FunctionVoid1<ExchangeResult> resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean endFlag) {
            // Chunks before the final one are answered with true and otherwise passed over.
            if (!endFlag) {
                return true;
            }
            // 请求结束时，而不是信道回调结束时的回调
            ExchangeResult<DisplayResult> result = GsonUtils.fromJson(resultString, new TypeToken<ExchangeResult<DisplayResult>>() {
            }.getType());
            resultCallback.invoke(result);
            resultCallback = null;
            return true;
        }
    }

}
