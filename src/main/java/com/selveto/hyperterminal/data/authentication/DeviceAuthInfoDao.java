/*
 * Declares the reads and writes for device authentication records keyed by device ID, with a
 * one-shot lookup and an observable LiveData lookup.
 */
package com.selveto.hyperterminal.data.authentication;

import androidx.lifecycle.LiveData;

public interface DeviceAuthInfoDao {

    void insert(DeviceAuthInfo... params);

    void insertOrUpdate(DeviceAuthInfo... params);

    void update(DeviceAuthInfo... params);

    void delete(DeviceAuthInfo... params);

    void deleteBySn(String deviceId);

    DeviceAuthInfo getDeviceAuthInfoBySn(String deviceId);

    LiveData<DeviceAuthInfo> observeDeviceAuthInfoBySn(String deviceId);
}
