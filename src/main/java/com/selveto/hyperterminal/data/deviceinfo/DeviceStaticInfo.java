/*
 * Room entity that stores one device's fixed description in device_static_info, keyed by a
 * generated tcId and made unique by sn. The fields are plain public columns, and each column name
 * equals its field name. Text attributes are stored as TEXT, and counts or operation values are
 * stored as nullable INTEGER. DeviceStaticInfoDao reads and writes these rows, and looks rows up
 * by sn.
 */
package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on sn means a second row with the same sn fails to insert under the default
 * conflict strategy. It also means a lookup by sn finds at most one row. Rows whose sn is NULL do
 * not clash, because SQLite unique indexes treat each NULL as distinct.
 */
@Entity(tableName = "device_static_info", indices = {@Index(value = "sn", unique = true)})
public class DeviceStaticInfo {
    @PrimaryKey(autoGenerate = true)
    public Integer tcId;

    // Each @ColumnInfo name matches its field. Renaming a field without changing the name
    // attribute keeps the column. Changing a column name changes the schema Room checks at open,
    // so an existing database then needs a migration.
    @ColumnInfo(name = "sn")
    public String sn;

    @ColumnInfo(name = "serialNum")
    public String serialNum;

    @ColumnInfo(name = "pn")
    public String pn;

    @ColumnInfo(name = "imei")
    public String imei;

    @ColumnInfo(name = "meid")
    public String meid;

    @ColumnInfo(name = "ipForbidden")
    public String ipForbidden;

    @ColumnInfo(name = "manufacturer")
    public String manufacturer;

    @ColumnInfo(name = "model")
    public String model;

    @ColumnInfo(name = "manufactureDate")
    public String manufactureDate;

    @ColumnInfo(name = "version")
    public String version;

    @ColumnInfo(name = "patchHash")
    public String patchHash;

    @ColumnInfo(name = "lcdFactory")
    public String lcdFactory;

    @ColumnInfo(name = "lcdResolution")
    public String lcdResolution;

    @ColumnInfo(name = "touchscreenVersion")
    public String touchscreenVersion;

    @ColumnInfo(name = "touchscreenResolution")
    public String touchscreenResolution;

    @ColumnInfo(name = "cameraBackModel")
    public String cameraBackModel;

    @ColumnInfo(name = "cameraBackResolution")
    public String cameraBackResolution;

    @ColumnInfo(name = "cameraFrontModel")
    public String cameraFrontModel;

    @ColumnInfo(name = "cameraFrontResolution")
    public String cameraFrontResolution;

    @ColumnInfo(name = "baseband")
    public String baseband;

    @ColumnInfo(name = "emmc")
    public String emmc;

    @ColumnInfo(name = "security")
    public String security;

    @ColumnInfo(name = "ncc")
    public String ncc;

    @ColumnInfo(name = "printer")
    public String printer;

    @ColumnInfo(name = "noncontact")
    public String noncontact;

    @ColumnInfo(name = "softwareItem")
    public String softwareItem;

    @ColumnInfo(name = "hardwareConfig")
    public String hardwareConfig;

    @ColumnInfo(name = "hardwareAttackItem")
    public String hardwareAttackItem;

    // This field and the other Integer fields below are nullable. Unboxing a NULL column value
    // into an int throws NullPointerException, so callers must check for null first.
    @ColumnInfo(name = "powerOperate")
    public Integer powerOperate;

    @ColumnInfo(name = "batteryOperate")
    public Integer batteryOperate;

    @ColumnInfo(name = "softwareAttackCount")
    public Integer softwareAttackCount;

    @ColumnInfo(name = "hardwareAttackCount")
    public Integer hardwareAttackCount;

    @ColumnInfo(name = "crashCount")
    public Integer crashCount;

    @ColumnInfo(name = "icAuthPckgname")
    public String icAuthPckgname;

    @ColumnInfo(name = "icAuthAdbCount")
    public Integer icAuthAdbCount;

    @ColumnInfo(name = "icAuthCertificateCount")
    public Integer icAuthCertificateCount;

    @ColumnInfo(name = "icAuthAdbTime")
    public String icAuthAdbTime;

    @ColumnInfo(name = "icAuthCertificateTime")
    public String icAuthCertificateTime;

    @ColumnInfo(name = "icAuthAdbSite")
    public String icAuthAdbSite;

    @ColumnInfo(name = "icAuthCertificateSite")
    public String icAuthCertificateSite;

    @ColumnInfo(name = "firmwareUpdateItem")
    public String firmwareUpdateItem;

    @ColumnInfo(name = "patchLevelList")
    public String patchLevelList;

    @ColumnInfo(name = "powerOnTime")
    public String powerOnTime;

    @ColumnInfo(name = "batteryCharge")
    public Integer batteryCharge;

    @ColumnInfo(name = "batteryChargeDuration")
    public Integer batteryChargeDuration;

}
