/*
 * Maps a storage element to two values: available, kept as unparsed text, and brush, read as an
 * Integer that stays null if its element is missing.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("storage")
public class StorageInfo {
    @XStreamAlias("available")
    private String storageAvailable;
    @XStreamAlias("brush")
    private Integer storageBrush;

    public String getStorageAvailable() {
        return storageAvailable;
    }

    public void setStorageAvailable(String storageAvailable) {
        this.storageAvailable = storageAvailable;
    }

    public Integer getStorageBrush() {
        return storageBrush;
    }

    public void setStorageBrush(Integer storageBrush) {
        this.storageBrush = storageBrush;
    }
}
