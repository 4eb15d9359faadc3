/*
 * Maps the patch_info XML element onto a bean holding the patch_level_list text and a hash string.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("patch_info")
public class PatchInfo {
    @XStreamAlias("patch_level_list")
    private String patchLevelList;

    /**
     * The hash alias is local to this class, so the app item bean can use the same element name
     * without a conflict.
     */
    @XStreamAlias("hash")
    private String patchHash;

    public String getPatchLevelList() {
        return patchLevelList;
    }

    public void setPatchLevelList(String patchLevelList) {
        this.patchLevelList = patchLevelList;
    }

    public String getPatchHash() {
        return patchHash;
    }

    public void setPatchHash(String patchHash) {
        this.patchHash = patchHash;
    }
}
