/*
 * Sends responses back over a channel. Subclasses implement doSendResp, and the public helpers
 * route plain strings and exchange results into sendResp. sendResp records whether an end flag has
 * been seen and runs the send under the instance lock. The nested BlockAfterEnd variant refuses
 * every send that comes after one carrying the end flag.
 */
package com.selveto.hyperterminal.transport.base;

import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;

import timber.log.Timber;

public abstract class BaseChannelRespSender {
    protected boolean isEnded = false;

    protected abstract boolean doSendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag);

    protected boolean sendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag) {
        Timber.i("onResult[%s-%s]{%s}: %s", isEnded, endFlag, type, resultBytes != null ? resultBytes.length : 0);
        // Latches once true, so a later send with endFlag false does not clear it.
        isEnded = isEnded ? isEnded : endFlag;
        synchronized (this) {
            return this.doSendResp(type, resultString, resultBytes, endFlag);
        }
    }

    public boolean sendCommonResp(ChannelDataType type, String resultString) {
        // Common responses are always sent as final, with the bytes encoded in the platform
        // default charset.
        return this.sendResp(type, resultString, resultString.getBytes(), true);
    }

    public boolean sendExchangeError(int errCode, String errMsg) {
        return false;
    }

    public boolean sendExchangeResp(ExchangeResult exchangeResult, String respData) {
        Timber.i("onResult: %s,respData:%s", null == exchangeResult ? null : exchangeResult.exchangeIdentification, NullUtils.nullSafeGet(() -> exchangeResult.toJSONString(), ""));
        if (null == exchangeResult) {
            return false;
        }

        boolean isEnd = exchangeResult.endFlag;
        // send back result
        if (TransportSettings.passThroughEnable().get() && "PassThrough".equals(exchangeResult.serviceType)) {
            PassThroughResult result = (PassThroughResult) exchangeResult.getResponse();
            return sendResp(ChannelDataType.CASP_RESP, null, result.result, isEnd);
        } else {
            return sendResp(ChannelDataType.CASP_RESP, respData, respData.getBytes(), isEnd);
        }
    }

    public static abstract class BlockAfterEnd extends BaseChannelRespSender {
        @Override
        protected boolean sendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag) {
            Timber.i("onResult[%s-%s]{%s}: %s", isEnded, endFlag, type, resultBytes != null ? resultBytes.length : 0);
            if (isEnded) {
                Timber.i("onResult blocked!");
                return false;
            }
            // isEnded can only be false at this point, so this sets it true exactly when this send
            // ends the exchange.
            isEnded = endFlag;
            synchronized (this) {
                return this.doSendResp(type, resultString, resultBytes, endFlag);
            }
        }
    }

}
