package com.selveto.hyperterminal.data.deviceinfo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Installed-app record. appId is not unique, so several rows may share it.
 */
@Entity(tableName = "device_app_info")
public class DeviceAppinfo {
    /**
     * Leaving it null on insert lets SQLite assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String appId; //appId
    public String appName; //appName

    public String codepath;

    public String hash;
    //安装包的证书信息
    public String cerName;

    public String caName;
    //应用安装次数
    public Integer installCnt;

    //应用安装时间
    public String time;
}
