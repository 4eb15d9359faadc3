/*
 * Maps the app_info XML element onto a bean through XStream. The app_cnt child becomes a count,
 * and each app_item child becomes a nested AppItem in a list. The app_item elements sit directly
 * under app_info, with no wrapper element. The count and the list are filled independently, so
 * nothing here makes them agree.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("app_info")
public class AppInfo {
    /**
     * Parsed from the element text, and stays null when app_cnt is absent.
     */
    @XStreamAlias("app_cnt")
    private Integer appCnt;
    /**
     * As an implicit collection, XStream creates the list when the first app_item appears, so an
     * app_info with no items leaves this field null rather than empty.
     */
    @XStreamImplicit(itemFieldName = "app_item")
    private List<AppItem> appItems;

    public Integer getAppCnt() {
        return appCnt;
    }

    public void setAppCnt(Integer appCnt) {
        this.appCnt = appCnt;
    }

    public List<AppItem> getAppItems() {
        return appItems;
    }

    public void setAppItems(List<AppItem> appItems) {
        this.appItems = appItems;
    }

    @XStreamAlias("app_item")
    public static class AppItem {
        @XStreamAlias("name")
        private String name;
        @XStreamAlias("codepath")
        private String codePath;
        @XStreamAlias("hash")
        private String hash;
        @XStreamAlias("cer_name")
        private String cerName;
        @XStreamAlias("ca_name")
        private String caName;
        /**
         * install_cnt is parsed as an Integer while time stays as raw text; both are null when
         * their element is absent.
         */
        @XStreamAlias("install_cnt")
        private Integer installCount;
        @XStreamAlias("time")
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCodePath() {
            return codePath;
        }

        public void setCodePath(String codePath) {
            this.codePath = codePath;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getCerName() {
            return cerName;
        }

        public void setCerName(String cerName) {
            this.cerName = cerName;
        }

        public String getCaName() {
            return caName;
        }

        public void setCaName(String caName) {
            this.caName = caName;
        }

        public Integer getInstallCount() {
            return installCount;
        }

        public void setInstallCount(Integer installCount) {
            this.installCount = installCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
