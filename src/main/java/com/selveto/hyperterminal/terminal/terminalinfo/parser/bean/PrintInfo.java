/*
 * Maps a print element that holds printer travel and heating counters plus a history of print
 * usage per application. The history nests two levels: each app_usage child becomes an AppUsage,
 * and each app_item child inside it becomes an AppItem. Both levels are implicit lists with no
 * wrapper elements. All values come in through XStream reflection or the setters, and nothing here
 * derives one value from another or checks them against each other.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("print")
public class PrintInfo {
    @XStreamAlias("miters_total")
    private Integer mitersTotal;//打印总路程，单位：毫米
    @XStreamAlias("miters_print")
    private Integer mitersPrint;//有效打印路程，单位：毫米
    @XStreamAlias("miters_waste")
    private Integer mitersWaste;// 空走路程，单位：毫米
    /**
     * For example, a value of 1500 here means 1.5 seconds of heating.
     */
    @XStreamAlias("heating_time")
    private Integer heatingTime;//加热时间，单位：毫秒
    @XStreamAlias("last_status")
    private Integer lastStatus;//上次的状态
    /**
     * Stays null until a list is set or app_usage children are read, and those children appear
     * directly under print.
     */
    @XStreamImplicit(itemFieldName="app_usage")
    private List<AppUsage> appUsage;//应用打印历史记录

    public Integer getMitersTotal() {
        return mitersTotal;
    }

    public void setMitersTotal(Integer mitersTotal) {
        this.mitersTotal = mitersTotal;
    }

    public Integer getMitersPrint() {
        return mitersPrint;
    }

    public void setMitersPrint(Integer mitersPrint) {
        this.mitersPrint = mitersPrint;
    }

    public Integer getMitersWaste() {
        return mitersWaste;
    }

    public void setMitersWaste(Integer mitersWaste) {
        this.mitersWaste = mitersWaste;
    }

    public Integer getHeatingTime() {
        return heatingTime;
    }

    public void setHeatingTime(Integer heatingTime) {
        this.heatingTime = heatingTime;
    }

    public Integer getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(Integer lastStatus) {
        this.lastStatus = lastStatus;
    }

    public List<AppUsage> getAppUsage() {
        return appUsage;
    }

    public void setAppUsage(List<AppUsage> appUsage) {
        this.appUsage = appUsage;
    }

    @XStreamAlias("app_usage")
    public static class AppUsage {
        @XStreamAlias("count")
        private Integer count;
        /**
         * count is read separately from this list, so nothing keeps it equal to the number of
         * app_item entries.
         */
        @XStreamImplicit(itemFieldName="app_item")
        private List<AppItem> appItem;
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public List<AppItem> getAppItem() {
            return appItem;
        }

        public void setAppItem(List<AppItem> appItem) {
            this.appItem = appItem;
        }

        @XStreamAlias("app_item")
        public static class AppItem {
            @XStreamAlias("uid")
            private String uid;//相同UID应用程序打印的序号
            /**
             * Kept as a String even though it holds a distance, so any arithmetic needs a parse
             * first, and that parse fails on text that is not a number.
             */
            @XStreamAlias("len")
            private String len;//相同UID应用程序打印的路程，单位：毫米

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getLen() {
                return len;
            }

            public void setLen(String len) {
                this.len = len;
            }
        }
    }
}
