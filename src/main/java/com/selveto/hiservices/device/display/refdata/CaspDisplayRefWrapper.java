/*
 * Wraps a display payload with the refId taken from the payload itself, so JSON carried in an
 * action message's content can be tagged and parsed back. Payload types extend BaseRefData and
 * supply their own refId, which the constructor copies. toString serializes the whole wrapper
 * through GsonUtils. fromMsgContent and fromActionMessage return null on bad input, while
 * fromActionMessageReified builds a parameterized type so data comes back as the caller's class.
 */
package com.selveto.hiservices.device.display.refdata;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.base.utils.ReifiedUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;

public class CaspDisplayRefWrapper<T> {

    public static abstract class BaseRefData {
        public abstract String getRefId();
    }

    // display related refIds
    public static final String SHOPPING_CART_REF_ID = "shoppingCart";
    public static final String REPORT_LOCATION_REF_ID = "selfLocationReport";

    public String refId;

    public T data;

    public CaspDisplayRefWrapper(T data) {
        // data must be a BaseRefData subclass or this cast throws ClassCastException; null data
        // throws NullPointerException.
        this.refId = ((BaseRefData) data).getRefId();
        this.data = data;
    }

    public static CaspDisplayRefWrapper<?> fromMsgContent(String messageContent) {
        CaspDisplayRefWrapper<?> displayRefWrapper = null;
        try {
            // With the raw class Gson has no type for T, so data is filled with Gson's generic
            // objects, such as maps for JSON objects, not a typed payload.
            displayRefWrapper = GsonUtils.fromJson(messageContent, CaspDisplayRefWrapper.class);
        } catch (Exception ignored) {
        }
        return displayRefWrapper;
    }

    public static CaspDisplayRefWrapper<?> fromActionMessage(ActionMessage7 actionMessage) {
        if (actionMessage == null) {
            return null;
        }
        return CaspDisplayRefWrapper.fromMsgContent(actionMessage.messageContent);
    }

    /**
     * Unlike fromActionMessage, parse exceptions here propagate to the caller. Call it with no
     * varargs, e.g. CaspDisplayRefWrapper<DisplayShoppingCartRefData> w =
     * fromActionMessageReified(message); the empty array the compiler creates gives data its class.
     */
    public static <T> CaspDisplayRefWrapper<T> fromActionMessageReified(ActionMessage7 actionMessage, final T... reified) {
        if (actionMessage == null) {
            return null;
        }
        // With T = DisplayShoppingCartRefData the type becomes
        // CaspDisplayRefWrapper<DisplayShoppingCartRefData>, so Gson builds details and the amount
        // fields directly.
        return GsonUtils.fromJson(actionMessage.messageContent, TypeToken.getParameterized(CaspDisplayRefWrapper.class,
                ReifiedUtils.getClassFromReifiedParameter(reified)).getType());
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    public T getData() {
        return data;
    }
}
