/*
 * Maps the cellular_data XML element onto a bean; operators, apn and mode stay as strings and
 * traffic_monthly is parsed into an Integer.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cellular_data")
public class CellularDataInfo {

    /**
     * The Java field names add a cellular prefix, so renaming them is harmless as long as the
     * alias keeps the operators element bound.
     */
    @XStreamAlias("operators")
    private String cellularOperators;

    @XStreamAlias("apn")
    private String cellularApn;

    @XStreamAlias("mode")
    private String cellularMode;

    /**
     * This is the only numeric child; a missing element leaves it null, and text that is not a
     * valid integer makes XStream's conversion fail.
     */
    @XStreamAlias("traffic_monthly")
    private Integer cellularTrafficMonthly;

    public String getCellularOperators() {
        return cellularOperators;
    }

    public void setCellularOperators(String cellularOperators) {
        this.cellularOperators = cellularOperators;
    }

    public String getCellularApn() {
        return cellularApn;
    }

    public void setCellularApn(String cellularApn) {
        this.cellularApn = cellularApn;
    }

    public String getCellularMode() {
        return cellularMode;
    }

    public void setCellularMode(String cellularMode) {
        this.cellularMode = cellularMode;
    }

    public Integer getCellularTrafficMonthly() {
        return cellularTrafficMonthly;
    }

    public void setCellularTrafficMonthly(Integer cellularTrafficMonthly) {
        this.cellularTrafficMonthly = cellularTrafficMonthly;
    }
}
