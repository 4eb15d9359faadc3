/*
 * Holds one terminal found during discovery and lets a list-diff utility compare two discovery
 * lists. It decides whether an entry in a refreshed list is the same terminal (same sn) and
 * whether its details changed (all five fields equal). Equality and hashing use the same five
 * fields.
 */
package com.selveto.nexo.scap.retailer.sdk.settings;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.nexo.base.utils.ListDiffUtils;

import java.util.Objects;

/**
 * 发现的终端设备连接信息
 */
public class DiscoveredTerminalInfo implements ListDiffUtils.Diffable<DiscoveredTerminalInfo> {
    public static final int STATUS_DISABLE = 0; //没在使用的设备
    public static final int STATUS_ENABLE = 1;  //正在使用的设备

    public static final int CHANNEL_LAN = 0;
    public static final int CHANNEL_UART = 1;
    public static final int CHANNEL_DOCK = 2;
    public static final int CHANNEL_USB = 3;
    public static final int CHANNEL_BT = 4;
    public static final int CHANNEL_WAN = 5;

    public String sn; //唯一标识
    public String model; //型号
    public Integer status; //0:没在使用的设备;1:正在使用的设备
    public String alias; //别名，描述信息
    public Integer communicationType; //通信通道的类型 0:LAN; 1:UART; 2:DOCK; 3:USB; 4:BT; 5:WAN

    @Override
    public String toString() {
        // Gson serialises the public fields, so status and communicationType appear as their
        // numeric codes rather than constant names.
        return GsonUtils.toJson(this);
    }

    @Override
    public boolean isIdEquals(DiscoveredTerminalInfo newItem) {
        // Identity is the serial number alone, so a terminal whose alias, model or status changed
        // is still the same item; this.sn must be non-null or the call throws.
        return this.sn.equals(newItem.sn);
    }

    @Override
    public boolean isContentEquals(DiscoveredTerminalInfo newItem) {
        return this.equals(newItem);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        DiscoveredTerminalInfo that = (DiscoveredTerminalInfo) o;

        if (!Objects.equals(sn, that.sn)) return false;
        if (!Objects.equals(model, that.model)) return false;
        if (!Objects.equals(alias, that.alias)) return false;
        if (!Objects.equals(status, that.status)) return false;
        return Objects.equals(communicationType, that.communicationType);
    }

    @Override
    public int hashCode() {
        // sn is hashed without a null check, so hashCode requires a non-null sn; the other fields
        // hash as 0 when null, and each step multiplies by 31 before adding the next field.
        int result = sn.hashCode();
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (communicationType != null ? communicationType.hashCode() : 0);
        return result;
    }
}
