/*
 * Maps the firmware_update XML element through XStream annotations into a list of items, each
 * holding name, version and time as text.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * Root element firmware_update: one item element per firmware update.
 */
@XStreamAlias("firmware_update")
public class FirmwareUpdateInfo {

    /**
     * Implicit, so item elements sit directly under the root with no wrapper; the list stays null
     * when none appear.
     */
    @XStreamImplicit(itemFieldName = "item")
    private List<FirmwareUpdateItem> firmwareUpdateItem;

    public List<FirmwareUpdateItem> getFirmwareUpdateItem() {
        return firmwareUpdateItem;
    }

    @XStreamAlias("item")
    public static class FirmwareUpdateItem {
        @XStreamAlias("name")
        private String name;
        @XStreamAlias("version")
        private String version;
        @XStreamAlias("time")
        private String time;
    }
}
