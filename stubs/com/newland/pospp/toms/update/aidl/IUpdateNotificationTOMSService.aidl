package com.newland.pospp.toms.update.aidl;

import com.newland.pospp.toms.update.aidl.IAddUpdateNotificationCallback;
import com.newland.pospp.toms.update.aidl.IUpdateCallback;

/**
 * The terminal-management app's update notification service (action
 * com.newland.pospp.toms.services.IUpdateNotificationTOMSService), as the tree calls it.
 */
interface IUpdateNotificationTOMSService {
    void addUpdateNotification(String packageName, IAddUpdateNotificationCallback callback);

    void removeUpdateNotification(String packageName);

    void doUpdate(String packageName, boolean runWhenUpdated, IUpdateCallback callback);
}
