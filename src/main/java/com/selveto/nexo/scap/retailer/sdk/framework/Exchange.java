/*
 * Builds and runs one request for a retailer param, then returns or delivers its typed result R.
 * Callers first pick routing with destination, destinationService, chooseAndRemember or
 * defaultDestination, which collect fields in requestPayload. startExchange or startAsyncExchange
 * then builds a fresh ExchangeRequest from the param and those fields and hands it to the platform
 * from ExchangePlatformFactory. A reply whose serviceType is EventNotification goes to the
 * notification callback from RetailerManager instead of being handled as R.
 */
package com.selveto.nexo.scap.retailer.sdk.framework;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.RetailerManager;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.Destinations;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.UserChoose;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.ExchangeException;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.platform.ExchangePlatformFactory;

import java.util.Date;

public abstract class Exchange<R extends BaseRetailerResult> {
    public static final String TAG = "Exchange";
    private static final EventNotificationParamMapper eventNotificationMapper = new EventNotificationParamMapper();

    protected ExchangeRequest exchangeRequest;

    private final BaseRetailerParam param;
    /**
     * No-op defaults that startAsyncExchange replaces; they let the async handlers call these
     * fields without a null check.
     */
    protected RetailerSDKResultCallback<R> resultCallback = r -> {};
    protected RetailerSDKErrorCallback errorCallback = (code, msg) -> {};

    /** 本次交互的请求报文 */
    private BaseExchangePayload requestPayload = new BaseExchangePayload();
    private Destination destination = null;
    /** 是否使用了不可组合的Destination路由 */
    private boolean compoundRoute = false;

    public Exchange(BaseRetailerParam param) {
        this.param = param;
    }

    /**
     * 设置本次交易的目标
     * @param destination 目标
     * @return Exchange
     */
    public Exchange<R> destination(Destination destination){
        this.destination = destination;
        if (requestPayload == null){
            requestPayload = new BaseExchangePayload();
        }
        // A composable destination reuses the current payload, so serviceId and rememberOption set
        // earlier survive while the terminal routing fields are wiped. A non-composable one starts
        // from an empty payload and sets compoundRoute, so a later destinationService starts over
        // too.
        if (destination.isComposable() ){
            clearTerminalRouteFields(requestPayload);
            compoundRoute = false;
        }
        else {
            requestPayload = new BaseExchangePayload();
            compoundRoute = true;
        }
        // apply runs last, so the destination's own fields overwrite whatever the branch above
        // left in the payload.
        this.destination.apply(requestPayload);
        return this;
    }

    /**
     * Clears only recipientPartyId, remoteAccessAddress, remoteAccessType and serviceType;
     * serviceId and rememberOption are kept.
     */
    private void clearTerminalRouteFields(BaseExchangePayload payload) {
        payload.recipientPartyId = null;
        payload.remoteAccessAddress = null;
        payload.remoteAccessType = null;
        payload.serviceType = null;
    }

    /**
     * 本次交易目标为targetDeviceId指定的终端
     * @param targetDeviceId 目标终端标识符
     * @return Exchange
     */
    public Exchange<R> destination(String targetDeviceId){
        return destination(Destinations.terminal(targetDeviceId));
    }

    /**
     * 访问指定服务
     * @param serviceId 服务id
     * @return Exchange
     */
    public Exchange<R> destinationService(String serviceId){
        // After a non-composable destination the payload is discarded, so the service call drops
        // that route. After a composable one, the recipient fields stay and serviceId is added to
        // them.
        if (compoundRoute) {
            this.requestPayload = new BaseExchangePayload();
            compoundRoute = false;
        }
        else if (this.requestPayload == null) {
            this.requestPayload = new BaseExchangePayload();
        }
        this.requestPayload.serviceId = serviceId;
        return this;
    }

    /**
     * 发送给serviceId服务的本次交易目标为targetDeviceId指定的终端
     * @param serviceId 服务id
     * @param targetDeviceId 目标终端标识符
     * @return Exchange
     */
    public Exchange<R> destinationService(String serviceId,String targetDeviceId){
        return destination(Destinations.serviceDestination(serviceId,targetDeviceId));
    }

    /**
     * 本次交易目标为用户选择
     * @param rememberType 记住策略
     * @return Exchange
     */
    public Exchange<R> chooseAndRemember(UserChoose.RememberType rememberType){
        // Only sets rememberOption and keeps any route already chosen; after defaultDestination it
        // starts a payload holding just this option.
        if (requestPayload==null) {
            requestPayload=new BaseExchangePayload();
        }
        requestPayload.rememberOption = rememberType.value;
        return this;
    }

    /**
     * 本次交易目标为默认目标
     * @return Exchange
     */
    public Exchange<R> defaultDestination(){
        // With the payload null, doBeforeExchange copies no routing fields, so they stay unset on
        // the request.
        this.destination = null;
        this.requestPayload = null;
        compoundRoute = false;
        return this;
    }

    @SuppressWarnings("unchecked")
    private void doBeforeExchange() throws ExchangeException {

        Class<?> paramClass = param.getClass();
        //公共字段业务类型
        exchangeRequest = new ExchangeRequest<>();
        exchangeRequest.setRequest(param);
        exchangeRequest.initiatingPartyId = DeviceIdentifierUtils.getIdentifier();
        exchangeRequest.creationDateTime = new ISODateTime(new Date());
        exchangeRequest.serviceType =  param.getServiceType();
        exchangeRequest.protocolVersion = "1.0.01";
        NullUtils.ifNotNullDo(()->requestPayload,payload -> {
            exchangeRequest.recipientPartyId = payload.recipientPartyId;
            exchangeRequest.remoteAccessAddress = payload.remoteAccessAddress;
            exchangeRequest.remoteAccessType = payload.remoteAccessType;
            exchangeRequest.rememberOption=payload.rememberOption;
            exchangeRequest.serviceId=payload.serviceId;
        });


        // A generated id is written back into the param, so a second start with the same param
        // reuses it. The first call creates id X and stores it; the second finds X non-empty and
        // sends X again.
        if (NullUtils.isEmpty(param.getExchangeIdentification())){
            exchangeRequest.exchangeIdentification = UUIDUtils.uuid();
            param.setExchangeIdentification(exchangeRequest.exchangeIdentification);//为了填充给实体
        }else {
            exchangeRequest.exchangeIdentification = param.getExchangeIdentification();
        }
        Logger.i(TAG,"doBeforeExchange: paramClass="+paramClass.getSimpleName()+", serviceType=" + param.getServiceType()
                +", exchangeId=" + param.getExchangeIdentification());


    }

    @SuppressWarnings("unchecked")
    public R startExchange() throws ExchangeException{
        Logger.i(TAG,"startExchange");
        try {
            doBeforeExchange();
        } catch (ExchangeException e) {
            e.printStackTrace();
            throw e;
        }
        // Blocks on the platform's synchronous doExchange; a null reply becomes DATA_FORMAT_ERROR.
        ExchangeResult resp = ExchangePlatformFactory.getInstance().getBaseExchangePlatform().doExchange(exchangeRequest);
        if (resp==null){
            throw new ExchangeException(ErrorCode.DATA_FORMAT_ERROR,"Data format error!");
        }
        // Event notifications are forwarded to the global callback and this method returns null,
        // so callers must allow a null R.
        if("EventNotification".equals(resp.serviceType)){
            ExchangeResult<EventNotificationResult> notificationResp = (ExchangeResult<EventNotificationResult>) resp;
            RetailerManager.getEventNotificationCallback().onNotification(notificationResp.getResponse().toParam());
            return null;
        }
        // Unchecked cast: a reply carrying another result type only fails where the caller uses it
        // as R.
        ExchangeResult<R> typedResp = (ExchangeResult<R>) resp;
        return typedResp.getResponse();
    }



    public String startAsyncExchange(RetailerSDKCallback<R> callback){
        Logger.i(TAG,"startAsyncExchange");
        // One callback object fills both the result and the error slot, replacing the no-op
        // defaults.
        this.resultCallback = callback;
        this.errorCallback = callback;
        try {
            doBeforeExchange();
        } catch (ExchangeException e) {
            e.printStackTrace();
            // A setup failure is reported at once through onError, and null is returned instead of
            // an exchange id.
            callback.onError(e.code, e.msg);
            return null;
        }

        ExchangePlatformFactory.getInstance().getBaseExchangePlatform().doExchangeAsync(exchangeRequest, new BaseExchangeExecutor.ExchangeCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(ExchangeResult resp) {
                if (resp==null){
                    errorCallback.onError(ErrorCode.DATA_FORMAT_ERROR,"Data format error!");
                    Logger.e(TAG,"-------error resp:"+resp);
                    return;
                }
                // A notification reaches only the global callback; resultCallback is not called
                // for it.
                if("EventNotification".equals(resp.serviceType)){
                    ExchangeResult<EventNotificationResult> notificationResp = (ExchangeResult<EventNotificationResult>) resp;
                    RetailerManager.getEventNotificationCallback().onNotification(notificationResp.getResponse().toParam());
                }else{
                    System.out.println("resp.serviceType="+resp.serviceType+" expect="+exchangeRequest.serviceType+" respExchangeId="+resp.exchangeIdentification+" myExchangeId="+exchangeRequest.exchangeIdentification);
                    ExchangeResult<R> typedResp = (ExchangeResult<R>) resp;
                    resultCallback.onResult(typedResp.getResponse());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                errorCallback.onError(errCode,msg);
            }
        });

        // The id is returned once doExchangeAsync returns, whether or not onResult has run yet.
        return this.exchangeRequest.exchangeIdentification;
    }

    @FunctionalInterface
    public interface RetailerSDKResultCallback<T>{
        void onResult(T result);
    }

    @FunctionalInterface
    public interface RetailerSDKErrorCallback {
        void onError(int errCode,String msg);
    }

    /**
     * Joins both callback types so one object can be passed to startAsyncExchange.
     */
    public interface RetailerSDKCallback<T> extends RetailerSDKResultCallback<T>,RetailerSDKErrorCallback{
    }
}
