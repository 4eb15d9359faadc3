/*
 * Maps the lcd XML element onto a bean; lighten and button_lighten become Integers, while factory
 * and resolution stay as text.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("lcd")
public class LcdInfo {

    /**
     * Both Integer fields are null when their element is absent, and resolution is not split into
     * numbers, so callers must parse or check these values themselves.
     */
    @XStreamAlias("lighten")
    private Integer lcdLighten;

    @XStreamAlias("button_lighten")
    private Integer lcdButtonLighten;

    @XStreamAlias("factory")
    private String lcdFactory;

    @XStreamAlias("resolution")
    private String lcdResolution;

    public Integer getLcdLighten() {
        return lcdLighten;
    }

    public void setLcdLighten(Integer lcdLighten) {
        this.lcdLighten = lcdLighten;
    }

    public Integer getLcdButtonLighten() {
        return lcdButtonLighten;
    }

    public void setLcdButtonLighten(Integer lcdButtonLighten) {
        this.lcdButtonLighten = lcdButtonLighten;
    }

    public String getLcdFactory() {
        return lcdFactory;
    }

    public void setLcdFactory(String lcdFactory) {
        this.lcdFactory = lcdFactory;
    }

    public String getLcdResolution() {
        return lcdResolution;
    }

    public void setLcdResolution(String lcdResolution) {
        this.lcdResolution = lcdResolution;
    }
}
