/*
 * Maps the gps XML element onto a bean that keeps its location child as one unparsed string.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("gps")
public class GpsInfo {
    @XStreamAlias("location")
    private String gpsLocation;

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }
}
