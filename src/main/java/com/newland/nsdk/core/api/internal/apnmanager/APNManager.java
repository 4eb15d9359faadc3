package com.newland.nsdk.core.api.internal.apnmanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

import java.util.List;

/**
 * Reads and edits the device's APN entries. add returns the new entry's int ID, and setDefault and
 * remove take that same kind of ID. getAllAPNs returns every entry, while getCurrentAPNs returns
 * only those currently usable.
 */
public interface APNManager extends Module {
    /**
     * 获取所有APN列表.
     *
     * @return List<APNProfile> 所有APN列表；
     * @throws NSDKException the NSDK exception
     */
    public List<APNProfile> getAllAPNs() throws NSDKException;

    /**
     * 获取当前可用APN列表.
     *
     * @return List<APNProfile> 当前可用APN列表；
     * @throws NSDKException the NSDK exception
     */

    public List<APNProfile> getCurrentAPNs() throws NSDKException;

    /**
     * 将指定ID的APN设置为默认APN.
     *
     * @param apnID the apn ID
     * @throws NSDKException the NSDK exception
     */
    public void setDefault(int apnID) throws NSDKException;

    /**
     * 获取当前默认的APN信息.
     *
     * @return APN全量信息；
     * @throws NSDKException the NSDK exception
     */

    public APNProfile getDefault() throws NSDKException;

    /**
     * 添加APN.
     *
     * @param apn APNProfile对象
     * @return 添加的APN的ID
     * @throws NSDKException
     *             If an error occurs
     */
    public int add(APNProfile apn) throws NSDKException;

    /**
     * 删除APN.
     *
     * @param apnID the apn ID
     * @throws NSDKException
     *             If an error occurs
     */
    public void remove(int apnID) throws NSDKException;
}
