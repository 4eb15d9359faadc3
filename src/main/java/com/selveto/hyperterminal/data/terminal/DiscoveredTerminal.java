/*
 * A record of a discovered terminal identified by sn, with its model, alias, communication status,
 * peripheral flag, discovery times and protocol version. For list diffing, identity is sn alone
 * and content is equals. equals compares sn, model, status, alias, protocolVersion and both
 * discovery times. isPeripheral, hyperTerminalItemStatus and isCommunicationDevice are left out
 * there and in hashCode. createCurrentTerminal builds the record for the device the code is
 * running on.
 */
package com.selveto.hyperterminal.data.terminal;

import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ListDiffUtils;

import java.util.Objects;

public class DiscoveredTerminal implements ListDiffUtils.Diffable<DiscoveredTerminal> {
    public final static int STATUS_DISABLE = 0;
    public final static int STATUS_ENABLE = 1;
    public final static int NOT_PERIPHERAL = 0;
    public final static int IS_PERIPHERAL = 1;
    /**
     * Unlike the pairs above, the positive flag here is 0 and the negative flag is 1.
     */
    public final static int IS_COMMUNICATION_DEVICE = 0;
    public final static int NO_COMMUNICATION_DEVICE = 1;

    public String sn;
    public String model; // 设备型号
    public Integer status; // 状态：0 禁止通讯，1 可通讯
    public String alias; // 设备别名
    public Integer isPeripheral;
    public Long firstDiscoverTime; // 首次发现时间
    public Long lastDiscoverTime; // 上次发现时间
    /**
     * 设备超终协议版本
     */
    public String protocolVersion;
    public Integer hyperTerminalItemStatus;

    /** 标记是否为通信设备。 */
    public Integer isCommunicationDevice = IS_COMMUNICATION_DEVICE;

    @Override
    public boolean isIdEquals(DiscoveredTerminal item) {
        // Throws NullPointerException when this sn is null. A null sn on the other item just
        // yields false.
        return this.sn.equals(item.sn);
    }

    @Override
    public boolean isContentEquals(DiscoveredTerminal item) {
        // Two items with the same sn but a changed alias, status or timestamp count as changed
        // content.
        return equals(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscoveredTerminal that = (DiscoveredTerminal) o;
        // Objects.equals treats two null fields as equal, so records that are both missing a model
        // still match on that field.
        return Objects.equals(sn, that.sn) &&
                Objects.equals(model, that.model) &&
                Objects.equals(status, that.status) &&
                Objects.equals(alias, that.alias) &&
                Objects.equals(protocolVersion, that.protocolVersion) &&
                Objects.equals(firstDiscoverTime, that.firstDiscoverTime) &&
                Objects.equals(lastDiscoverTime, that.lastDiscoverTime);
    }

    @Override
    public int hashCode() {
        // Needs a non-null sn. It mixes the same seven fields as equals with the usual 31
        // multiplier, so equal records give equal hashes.
        int result = sn.hashCode();
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (firstDiscoverTime != null ? firstDiscoverTime.hashCode() : 0);
        result = 31 * result + (lastDiscoverTime != null ? lastDiscoverTime.hashCode() : 0);
        result = 31 * result + (protocolVersion != null ? protocolVersion.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Gson serializes every field, including those that equals ignores.
        return GsonUtils.toJson(this);
    }

    // ================================= static methods =================================

    public static DiscoveredTerminal createCurrentTerminal() {
        DiscoveredTerminal discoveredTerminal = new DiscoveredTerminal();
        discoveredTerminal.sn = DeviceIdentifierUtils.getIdentifier();
        discoveredTerminal.model = Build.MODEL;
        discoveredTerminal.status = STATUS_ENABLE;
        discoveredTerminal.isPeripheral = NOT_PERIPHERAL;
        // The clock is read twice, so the first and last discovery times can differ by a
        // millisecond.
        discoveredTerminal.firstDiscoverTime = System.currentTimeMillis();
        discoveredTerminal.lastDiscoverTime = System.currentTimeMillis();
        // A fixed protocol version string that every record built here carries.
        discoveredTerminal.protocolVersion = "1.0.01";

        return discoveredTerminal;
    }
}
