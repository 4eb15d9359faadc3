/*
 * Mutable holder for contact-card settings: only the SAM card clock frequency, written and read
 * through its accessors.
 */
package com.newland.nsdk.core.api.common.card.contact;

public class ContactCardConfig {
    /**
     * SAM卡时钟频率
     */
    private SAMClkFrequency samClkFrequency;

    public SAMClkFrequency getSamClkFrequency() {
        return samClkFrequency;
    }

    public void setSamClkFrequency(SAMClkFrequency samClkFrequency) {
        this.samClkFrequency = samClkFrequency;
    }
}
