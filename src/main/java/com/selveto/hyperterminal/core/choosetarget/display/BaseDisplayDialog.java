/*
 * Shows a full-screen dialog built from an ActionMessage7 and keeps it on screen for at least the
 * message's minimumDisplayTime. show() sets an absolute deadline. Any dismiss() before that
 * deadline is postponed on the UI thread until the deadline passes, and repeated requests collapse
 * into one pending close. onDataUpdate accepts a message only if its timestamp is not older than
 * the last one, moves the deadline, then calls the subclass's doDataUpdate.
 */
package com.selveto.hyperterminal.core.choosetarget.display;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseFullScreenDialog;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;

import timber.log.Timber;

public abstract class BaseDisplayDialog<T extends ViewBinding> extends BaseFullScreenDialog<T> {

    protected ActionMessage7 actionMessage7;
    /**
     * Timestamp of the last accepted update; it starts at 0, so the first update with any
     * non-negative time is accepted.
     */
    protected long time;
    /**
     * Absolute epoch millis; 0 means no minimum, so dismiss() closes at once.
     */
    private long showAtLeastUntil = 0;

    public BaseDisplayDialog(@NonNull Context context, ActionMessage7 actionMessage) {
        super(context);
        this.actionMessage7 = actionMessage;
    }

    @Override
    public void show() {
        super.show();
        updateShowTime();
    }

    protected void updateShowTime() {
        // A null minimumDisplayTime keeps the previous deadline; e.g. 3000 at now=10000 gives
        // 13000.
        if (actionMessage7.minimumDisplayTime != null) {
            showAtLeastUntil = System.currentTimeMillis() + actionMessage7.minimumDisplayTime;
        }
    }

    /**
     * Ensures at most one delayed dismiss is queued at a time.
     */
    private boolean dismissRequested = false;

    @Override
    public void dismiss() {
        // The comparison is strict, so a dismiss at exactly the deadline is still deferred, with a
        // delay of 0.
        if (System.currentTimeMillis() > showAtLeastUntil) {
            super.dismiss();
        } else {
            if (dismissRequested) {
                return;
            }
            dismissRequested = true;
            // Example: deadline 13000, now 11500 gives a delay of 1500 ms; the flag is cleared
            // first so a later dismiss can queue again.
            ThreadManager.executeOnUIDelay(
                    showAtLeastUntil - System.currentTimeMillis(), () -> {
                        dismissRequested = false;
                        super.dismiss();
                    }
            );
        }
    }

    public abstract boolean canBeOverride();

    public void onDataUpdate(ActionMessage7 newActionMessage, long time) {
        Timber.i("onDataUpdate[%s]", getClass().getSimpleName());
        // Equal timestamps are accepted; only strictly older data is dropped.
        if (this.time > time) {
            Timber.i("older data, ignore!");
            return;
        }
        this.time = time;
        this.actionMessage7 = newActionMessage;
        updateShowTime();
        doDataUpdate();
    }

    protected abstract void doDataUpdate();
}
