/*
 * Maps the bluethooth XML element, with the alias spelled exactly so, onto a bean holding an
 * Integer operate value, the pairing text and a status flag.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("bluethooth")
public class BluethoothInfo {

    @XStreamAlias("operate")
    private Integer bluetoothOperate;

    @XStreamAlias("pairing")
    private String bluetoothPairing;

    /**
     * This is a primitive boolean, so a missing status element leaves it false and callers cannot
     * tell absent from false.
     */
    @XStreamAlias("status")
    private boolean bluetoothStatus;





    public Integer getBluetoothOperate() {
        return bluetoothOperate;
    }

    public void setBluetoothOperate(Integer bluetoothOperate) {
        this.bluetoothOperate = bluetoothOperate;
    }

    public boolean isBluetoothStatus() {
        return bluetoothStatus;
    }

    public void setBluetoothStatus(boolean bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;
    }

    public String getBluetoothPairing() {
        return bluetoothPairing;
    }

    public void setBluetoothPairing(String bluetoothPairing) {
        this.bluetoothPairing = bluetoothPairing;
    }
}
