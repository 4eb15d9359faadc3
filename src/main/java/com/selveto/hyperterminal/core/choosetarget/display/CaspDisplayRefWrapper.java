/*
 * Models a JSON envelope of a refId plus a data payload carried in ActionMessage7.messageContent.
 * Parsing with the raw class leaves data as Gson's generic map structure, which is enough to read
 * refId. The reified variant builds a parameterized type so that data becomes the requested class.
 * BaseRefData lets payload classes report their own refId, which the constructor copies.
 */
package com.selveto.hyperterminal.core.choosetarget.display;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.base.utils.ReifiedUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;

public class CaspDisplayRefWrapper<T> {
    public static final String SHOPPING_CART_REF_ID = "shoppingCart";
    public static final String REPORT_LOCATION_REF_ID = "selfLocationReport";

    /**
     * Compared against the *_REF_ID constants to decide which display a message targets.
     */
    public String refId;
    public T data;

    public abstract static class BaseRefData {
        public abstract String getRefId();
    }

    public CaspDisplayRefWrapper(T data) {
        // data must be a BaseRefData subclass, otherwise this cast throws ClassCastException.
        refId = ((BaseRefData) data).getRefId();
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public static CaspDisplayRefWrapper<?> fromMsgContent(String content) {
        try {
            // Any parse exception yields null instead of propagating.
            return GsonUtils.fromJson(content, CaspDisplayRefWrapper.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static CaspDisplayRefWrapper<?> fromActionMessage(ActionMessage7 actionMessage) {
        if (actionMessage == null) {
            return null;
        }
        return fromMsgContent(actionMessage.messageContent);
    }

    /**
     * Call it with no varargs, e.g. CaspDisplayRefWrapper<DisplayReportLocationDialog.RefDataBean>
     * w = fromActionMessageReified(message); the empty array the compiler creates gives data its
     * class.
     */
    public static <T> CaspDisplayRefWrapper<T> fromActionMessageReified(ActionMessage7 actionMessage, final T... reified) {
        if (actionMessage == null) {
            return null;
        }
        // The reified class becomes the type argument of CaspDisplayRefWrapper, so Gson
        // deserializes data into T.
        return GsonUtils.fromJson(
                actionMessage.messageContent,
                TypeToken.getParameterized(CaspDisplayRefWrapper.class,
                        ReifiedUtils.getClassFromReifiedParameter(reified)).getType() // 使用 Type 而不是 Class
        );
    }

    @NonNull
    @Override
    public String toString() {
        // Serializes both refId and data with Gson.
        return GsonUtils.toJson(this);
    }
}
