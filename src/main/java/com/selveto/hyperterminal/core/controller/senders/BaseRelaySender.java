/*
 * Common base for senders that relay an ExchangeRequest over one channel each. Callers set the
 * target and request, and optionally a remote address, then call send. send runs
 * doSendToRemoteAddress when a remote address is set and doSend otherwise, and any exception that
 * escapes becomes false. The two helpers turn the request into an XML DocumentWrapper and turn a
 * reply wrapper back into an ExchangeResult. Subclasses store the request wrapper and the chosen
 * format in the shared fields, so that reply handling can read them later.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import timber.log.Timber;

abstract public class BaseRelaySender {
    /**
     * Request being relayed; convertWrapperToExchangeResult also reads it, so it must be set
     * before any reply is converted.
     */
    protected ExchangeRequest exchangeRequest;
    protected  TerminalChannel target;
    /**
     * When non-null, send routes through doSendToRemoteAddress instead of doSend.
     */
    protected String remoteAddress;
    /**
     * Request as converted to XML, kept so the reply mapper can pair the answer with it; it stays
     * null until a subclass fills it.
     */
    protected DocumentWrapper reqWrapper=null;
    /**
     * Set by subclasses once they pick a format; true means the request went out as JSON and
     * replies are routed as raw text.
     */
    protected boolean isJsonProtocol;

    /**
     * Returns this so the setters can be chained before send; setRemoteAddress returns nothing and
     * cannot be chained.
     */
    public BaseRelaySender setTarget(TerminalChannel target) {
        this.target = target;
        return this;
    }

    public BaseRelaySender setExchangeRequest(ExchangeRequest exchangeRequest) {
        this.exchangeRequest = exchangeRequest;
        return this;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * Channel tag each subclass reports; replies are routed under it.
     */
    abstract public Channel getChannel();

    /**
     * Returns the subclass's boolean, or false when any exception escapes it; the exception is
     * logged and not rethrown.
     */
    public boolean send() {
        Timber.i("ready to send: %s",this.getClass().getSimpleName());
        try {
            if (remoteAddress != null) {
                return doSendToRemoteAddress();
            }
            return doSend();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("send error: %s",e.getMessage());
            return false;
        }

    }

    /**
     * 将ExchangeRequest转换为DocumentWrapper用于XML请求
     * 根据serviceType将request映射到正确的CASP Request类型
     * 
     * @param exchangeRequest 原始ExchangeRequest
     * @return DocumentWrapper用于XML序列化，失败时返回null
     */
    protected DocumentWrapper convertToRequestWrapper(ExchangeRequest exchangeRequest) {
        try {
            // Runs on every call before any mapping; an exception here or anywhere below makes the
            // method return null.
            DocumentWrapperSerializer.init();

            // The parameter class comes from the service type, and the request is round-tripped
            // through JSON so its request field is rebuilt as that class; the runtime type follows
            // paramClass whatever the declared generic says.
            Class<? extends BaseRetailerParam> paramClass = BeanFunctionMapping.getParamClassByServiceType(exchangeRequest.serviceType);

            ExchangeRequest<PaymentParam> baseRetailerParamExchangeRequest = BeanGsonUtil.fromJson(exchangeRequest.toJSONSting(), TypeToken.getParameterized(ExchangeRequest.class, paramClass).getType());
            BaseRetailerParam requestBean = baseRetailerParamExchangeRequest.getRequest();

            // A missing request body yields null, which callers treat as the signal to send JSON
            // instead.
            if (requestBean == null) {
                Timber.w("param is null, fallback to JSON");
                return null;
            }


            // The mapper for the same parameter class turns the typed request into an XML document
            // wrapper.
            BaseParamMapper beanMapper = BeanMapperFactory.getParamBeanMapper(paramClass);
            DocumentWrapper docWrapper = beanMapper.param2Wrapper(baseRetailerParamExchangeRequest.request);

            //重新覆盖
            docWrapper.getHeader().initiatingParty.identification = exchangeRequest.initiatingPartyId;
            // The mapper's header parties are replaced by those in the ExchangeRequest;
            // recipientParty is created if it is null, but initiatingParty must already exist, or
            // the exception makes this method return null.
            NullUtils.ifNullDo(() -> docWrapper.getHeader().recipientParty, () -> docWrapper.getHeader().recipientParty = new GenericIdentification177());
            docWrapper.getHeader().recipientParty.identification = exchangeRequest.recipientPartyId;
            docWrapper.getHeader().recipientParty.serviceId = exchangeRequest.serviceId;
            docWrapper.getHeader().recipientParty.packageName = exchangeRequest.packageName;
            docWrapper.getHeader().recipientParty.orgServiceId = exchangeRequest.orgServiceId;
            docWrapper.getHeader().recipientParty.orgPkgName = exchangeRequest.orgPackageName;

            return docWrapper;
        } catch (Exception e) {
            Timber.e(e, "Unexpected error converting to XML, fallback to JSON");
            return null;
        }
    }

    /**
     * 将 DocumentWrapper 转换为 ExchangeResult
     */
    protected ExchangeResult<?> convertWrapperToExchangeResult(DocumentWrapper respWrapper, DocumentWrapper reqWrapper) {
        // The result is bound to the current exchangeRequest field and stamped with the outgoing
        // time first, so a null reply still yields a result, just without a response.
        ExchangeResult<BaseRetailerResult> exchangeResult = new ExchangeResult<>(exchangeRequest);
        exchangeResult.traceDateTimeOut = new ISODateTime();

        if (respWrapper == null)
            return exchangeResult;

        // The end flag is read from the reply wrapper and carried on the result.
        exchangeResult.endFlag = DocumentWrapper.getEndFlag(respWrapper);

        Class<? extends BaseRetailerResult> resultClass;
        // An event notification overrides both the service type and the result class; otherwise
        // the class comes from the request's service type, and a null class skips mapping.
        if (respWrapper.saleToPOIEventNotification == null) {
            resultClass = BeanFunctionMapping.getResultClassByServiceType(exchangeRequest.serviceType);
        } else {
            exchangeResult.serviceType = "EventNotification";
            resultClass = EventNotificationResult.class;
        }

        if (resultClass != null) {
            try {
                BaseResultMapper<?> resultMapper = BeanMapperFactory.getResultBeanMapper(resultClass);
                // The request wrapper is passed along so the mapper can use both sides; a mapping
                // failure is logged and the result is returned without a response.
                BaseRetailerResult result = resultMapper.wrapper2Result(respWrapper, reqWrapper);
                exchangeResult.setResponse(result);
            } catch (Exception e) {
                Timber.e(e, "Failed to convert wrapper to ExchangeResult");
            }
        }

        return exchangeResult;
    }

    protected abstract boolean doSend() throws Exception;

    /**
     * Default for senders with no remote-address path: send returns false whenever remoteAddress
     * is set on them.
     */
    protected boolean doSendToRemoteAddress() {
        return false;
    }
}
