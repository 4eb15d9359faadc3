package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "device_dynamic_info")
public class DeviceDynamicInfo {

    /**
     * A null tcId lets SQLite assign the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer tcId;
    //sn
    public String sn;

    public String powerConsumptionId;

    /**
     * Primitive boolean, so it cannot be NULL and reads false until set, unlike the boxed fields;
     * Room stores it as 0 or 1.
     */
    public boolean wlanStatus;

    public Integer wlanLink;

    public Integer wlanFailed;

    /**
     * Same primitive rule as wlanStatus.
     */
    public boolean bluetoothStatus;

    public String bluetoothPairing;

    public Integer bluetoothOperate;

    public Integer lcdLighten;

    public Integer lcdButtonLighten;

    public Integer physicalKeyPower;

    public Integer physicalKeyVolUp;

    public Integer physicalKeyVolDn;

    public Integer appCnt;

    public String powerUpTime;

    public Integer batteryLevel;

    public Integer icCardLastStatus;

    public String appId;

    public Integer icCardOperate;


    public Integer samLastStatus;

    public Integer rfcCardLastStatus;

    public Integer rfcCardOperate;

    public Integer rfcCardSuccess;

    public Integer rfcCardFailed;

    public Integer pinpadLastStatus;

    public Integer magneticCardLastStatus;

    public Integer magneticCardOperate;

    public Integer cameraOpen;
    public String cellularOperators;
    public Integer cellularTrafficMonthly;


    public Integer usbOperate;

    public Integer earphoneCount;

    public Integer touchscreenCount;

    public Integer cameraFrontLastStatus;

    public Integer cameraBackLastStatus;

    public Integer cameraFlashlight;

    public Integer printLastStatus;

    public Integer printMitersTotal;

    public Integer printMitersPrint;

    public Integer printMitersWaste;

    public Integer printHeatingTime;

    public String printAppUsage;

    public Integer cameraOpenBack;


    public String storageAvailable;

    public Integer storageBrush;


    public String gpsLocation;

    public String accessSiteItem;

    public String wlanSecurity;
    public String wlanDuration;
    public String wlanHotspots;

    public String cellularMode;
    public String cellularApn;
}
