/*
 * Turns changes of a boolean setting into enable and disable calls on a transport channel once
 * registerObserver has been called.
 */
package com.selveto.hyperterminal.transport.base;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;

import timber.log.Timber;

public abstract class BaseChannelManager {
    private final String          name          = getClass().getSimpleName();
    private       boolean         channelStatus = false;

    public void registerObserver() {
        this.getBondSettingItem().observe(isEnable -> {
            Timber.i("%s status: %s->%s", name, channelStatus, isEnable);
            // Repeated values are dropped, so enableChannel or disableChannel runs only on a real
            // transition. Because channelStatus starts false, a first observed false is dropped
            // too.
            if (this.channelStatus == isEnable) {
                return;
            }

            this.channelStatus = isEnable;
            if (isEnable) {
                this.enableChannel();
            } else {
                this.disableChannel();
            }
        });
    }

    abstract public BaseBooleanSettingItem getBondSettingItem();

    abstract public void enableChannel();

    abstract public void disableChannel();
}
