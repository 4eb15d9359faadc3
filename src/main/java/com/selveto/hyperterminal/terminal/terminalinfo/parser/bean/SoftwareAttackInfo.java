/*
 * Maps the software_attack XML element through XStream annotations, reading the count and the
 * items from separate elements.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * Root element software_attack: the attack count and one item element per recorded attack.
 */
@XStreamAlias("software_attack")
public class SoftwareAttackInfo {

    /**
     * Read from the count element as written, never from the item list size, so the two can
     * disagree; null when count is absent.
     */
    @XStreamAlias("count")
    private Integer softwareAttackCount;

    @XStreamImplicit(itemFieldName = "item")
    private List<SoftwareAttackItem> softwareAttackItem;

    public Integer getSoftwareAttackCount() {
        return softwareAttackCount;
    }

    public List<SoftwareAttackItem> getSoftwareAttackItem() {
        return softwareAttackItem;
    }

    @XStreamAlias("item")
    public static class SoftwareAttackItem {
        @XStreamAlias("time")
        private String time;
        @XStreamAlias("pckgname")
        private String pckgname;
    }
}
