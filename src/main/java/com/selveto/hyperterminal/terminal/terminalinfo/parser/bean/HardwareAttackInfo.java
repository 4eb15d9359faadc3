/*
 * Maps the hardware_attack XML element through XStream annotations, reading the count and the
 * items from separate elements.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * Root element hardware_attack: the attack count and one item element per recorded attack.
 */
@XStreamAlias("hardware_attack")
public class HardwareAttackInfo {

    /**
     * Read from the count element as written, never from the item list size, so the two can
     * disagree; null when count is absent.
     */
    @XStreamAlias("count")
    private Integer hardwareAttackCount;

    @XStreamImplicit(itemFieldName = "item")
    private List<HardwareAttackItem> hardwareAttackItem;

    public Integer getHardwareAttackCount() {
        return hardwareAttackCount;
    }

    public List<HardwareAttackItem> getHardwareAttackItem() {
        return hardwareAttackItem;
    }

    @XStreamAlias("item")
    public static class HardwareAttackItem {
        @XStreamAlias("time")
        private String time;
        @XStreamAlias("type")
        private String type;
    }
}
