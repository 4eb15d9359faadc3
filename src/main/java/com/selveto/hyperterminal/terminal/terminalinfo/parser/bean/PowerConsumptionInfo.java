/*
 * Holds the per-application power usage that XStream reads from a power_consumption element, where
 * each repeated item child becomes one PowerConsumptionItem in the list. The annotations only take
 * effect once XStream has processed them for these classes. XStream fills values field by field
 * through reflection, which is why the nested item class works without setters. The outer list is
 * reached only through its getter and setter.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("power_consumption")
public class PowerConsumptionInfo {
    /**
     * Because the collection is implicit, the item elements sit directly under power_consumption
     * with no wrapper element, and the field stays null until a list is set or items are read.
     */
    @XStreamImplicit(itemFieldName="item")
    private List<PowerConsumptionItem> powerConsumptionItem;

    public List<PowerConsumptionItem> getPowerConsumptionItem() {
        return powerConsumptionItem;
    }

    public void setPowerConsumptionItem(List<PowerConsumptionItem> powerConsumptionItem) {
        this.powerConsumptionItem = powerConsumptionItem;
    }

    /**
     * Read-only once parsed: there are only getters, so these values change only through
     * reflection, as XStream does it.
     */
    @XStreamAlias("item")
    public static class PowerConsumptionItem{
        @XStreamAlias("uid")
        private String uid;
        /**
         * Parsed as a Float, so a value such as 12.5 keeps its fraction, unlike the whole-number
         * counters below.
         */
        @XStreamAlias("percent")
        private Float percent;
        @XStreamAlias("packages")
        private String packages;

        @XStreamAlias("cpu")
        private Integer cpu;// 系统CPU
        @XStreamAlias("cpu_foreground")
        private Integer cpuForeground;//前台CPU占用时间，单位：秒
        @XStreamAlias("wake_lock")
        private Integer wakeLock;//唤醒时间，单位：秒

        @XStreamAlias("gps_time")
        private Integer gpsTime; //GPS时间占用时间，单位：秒
        @XStreamAlias("wifi_running")
        private Integer wifiRunning;//Wi-Fi运行时间，单位：秒
        /**
         * These Integer counters hold at most 2147483647, and an element value beyond that does
         * not fit the field.
         */
        @XStreamAlias("data_recv")
        private Integer dataRecv;// 当前接收流量数

        @XStreamAlias("data_send")
        private Integer dataSend;//当前发送流量数
        @XStreamAlias("radio_active")
        private Integer radioActive;//无线电激活时间，单位：秒
        @XStreamAlias("data_wifi_recv")
        private Integer dataWifiRecv;//Wlan接收流量数

        @XStreamAlias("data_wifi_send")
        private Integer dataWifiSend;//Wlan发送流量数

        public String getUid() {
            return uid;
        }

        public Float getPercent() {
            return percent;
        }

        public String getPackages() {
            return packages;
        }

        public Integer getCpu() {
            return cpu;
        }

        public Integer getCpuForeground() {
            return cpuForeground;
        }

        public Integer getWakeLock() {
            return wakeLock;
        }

        public Integer getGpsTime() {
            return gpsTime;
        }

        public Integer getWifiRunning() {
            return wifiRunning;
        }

        public Integer getDataRecv() {
            return dataRecv;
        }

        public Integer getDataSend() {
            return dataSend;
        }

        public Integer getRadioActive() {
            return radioActive;
        }

        public Integer getDataWifiRecv() {
            return dataWifiRecv;
        }

        public Integer getDataWifiSend() {
            return dataWifiSend;
        }
    }

}
