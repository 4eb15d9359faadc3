/*
 * Declares writes and a device-ID lookup for DeviceCertKeyInfo records, in the same shape as the
 * authentication status DAO.
 */
package com.selveto.hyperterminal.data.authentication;

/**
 * 设备认证所需要临时存在的密钥信息接口
 */
public interface DeviceCertKeyInfoDao {

    void insert(DeviceCertKeyInfo... params);

    void insertOrUpdate(DeviceCertKeyInfo... params);

    void update(DeviceCertKeyInfo... params);

    void delete(DeviceCertKeyInfo... params);

    void deleteBySn(String deviceId);

    DeviceCertKeyInfo getDeviceCertKeyInfoBySn(String deviceId);
}
