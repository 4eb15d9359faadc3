/*
 * Names the kinds of channel payload with their string forms; fromTypeStr maps a string back,
 * returning null when unknown and throwing on a null argument.
 */
package com.selveto.hyperterminal.transport.common;

public enum ChannelDataType {
    CASP_REQ("caspReq"),
    CASP_RESP("caspResp"),
    DISCOVER("discover"),
    ;

    public final String typeStr;

    ChannelDataType(String typeStr) {
        this.typeStr = typeStr;
    }

    public static ChannelDataType fromTypeStr(String typeStr) {
        for (ChannelDataType one : ChannelDataType.values()) {
            if (typeStr.equals(one.typeStr)) {
                return one;
            }
        }
        return null;
    }

}
