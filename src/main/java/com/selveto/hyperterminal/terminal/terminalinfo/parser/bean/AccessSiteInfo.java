/*
 * Maps an access_site XML element onto a bean through XStream annotations, keeping the text of its
 * item child as one string.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("access_site")
public class AccessSiteInfo {
    @XStreamAlias("item")
    private String accessSiteItem;

    public String getAccessSiteItem() {
        return accessSiteItem;
    }

    public void setAccessSiteItem(String accessSiteItem) {
        this.accessSiteItem = accessSiteItem;
    }
}
