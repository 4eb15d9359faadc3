/*
 * Adds to the minimum-display dialog for messages whose messageContent is a JSON ref wrapper. The
 * wrapper class is the third type argument B, resolved at runtime from the concrete subclass. Its
 * payload is cached in data for subclasses, both at construction and on every accepted update.
 */
package com.selveto.hyperterminal.core.choosetarget.display;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.nexo.base.utils.ReifiedUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;

import timber.log.Timber;

public abstract class BaseDisplayRefDialog<
        T extends ViewBinding,
        D extends CaspDisplayRefWrapper.BaseRefData,
        B extends CaspDisplayRefWrapper<D>
        >
        extends BaseDisplayDialog<T> {

    protected D data;
    protected B refBean;

    abstract public String getRefId();

    public BaseDisplayRefDialog(@NonNull Context context, ActionMessage7 actionMessage) {
        super(context, actionMessage);
        // Index 2 selects B from getClass(), so the concrete subclass must bind B to a real type
        // for the parse to produce it.
        refBean = GsonUtils.fromJson(actionMessage.messageContent,
                ReifiedUtils.getGenericTypeByIndex(getClass(), 2)
        );
        data = refBean.getData();
    }

    @Override
    public void onDataUpdate(ActionMessage7 newActionMessage, long time) {
        Timber.i("onDataUpdate[%s]: %s", getClass().getSimpleName(), newActionMessage.messageContent);
        // The base checks are repeated here rather than calling super, because super would run
        // doDataUpdate before data is re-parsed.
        if (this.time > time) {
            Timber.i("older data[%s]==>[%s], ignore!", this.time, time);
            return;
        }
        this.time = time;
        this.actionMessage7 = newActionMessage;
        // Parsing happens before updateShowTime and doDataUpdate, so both see the new message and
        // payload.
        refBean = GsonUtils.fromJson(actionMessage7.messageContent,
                ReifiedUtils.getGenericTypeByIndex(getClass(), 2)
        );
        data = refBean.getData();
        updateShowTime();
        doDataUpdate();
    }
}
