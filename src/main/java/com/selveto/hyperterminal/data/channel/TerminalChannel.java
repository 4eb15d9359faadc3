/*
 * Room entity for the channel table: each row ties a serial number to one address reached over one
 * transport channel, with an enabled flag, a failure count and discovery times. The int and String
 * constants are the values stored in channel, status and parameter.
 */
package com.selveto.hyperterminal.data.channel;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "channel")
public class TerminalChannel {

    /**
     * No other index is declared, so a null tcId always inserts a new row with a fresh key.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer tcId;

    public String sn;

    public String address;

    /**
     * Defaults to empty, so a new row stores an empty string here rather than NULL unless a PARAM_
     * value is set.
     */
    public String parameter = "";

    public Integer channel;

    public Integer status;

    public Integer failCount;

    public Long firstDiscoverTime;

    public Long lastDiscoverTime;


    //channel

    public static final int CHANNEL_LAN = 0x00;//局域网

    public static final int CHANNEL_UART = 0x01;

    public static final int CHANNEL_DOCK = 0x02;

    public static final int CHANNEL_USB = 0x03;

    public static final int CHANNEL_BT = 0x04;

    public static final int CHANNEL_WAN = 0x05;

    public static final int CHANNEL_WIRELESS_DOCK = 0x06;//扩展坞无线通信

    public static final int CHANNEL_WIRELESS_DOCK_USB1 = 0x07;

    public static final int CHANNEL_WIRELESS_DOCK_USB2 = 0x08;

    public static final int CHANNEL_WIRELESS_DOCK_SERIAL = 0x09;

    public static final int CHANNEL_P2P = 0x0a;//P2P网络

    //status

    public static final int STATUS_ENABLE = 1;

    public static final int STATUS_DISABLE = 0;

    //parameter

    public static final String PARAM_MANUAL = "manual";

    public static final String PARAM_MANUAL_UNREACHABLE = "manual_unreachable";

    public static final String PARAM_BT_CLASSIC = "bt_classic";

    public static final String PARAM_BT_BLE = "ble";

    public static final String PARAM_TCP = "tcp";

    public static final String PARAM_HTTP = "http";

    public static final String PARAM_NO_HANDSHAKE = "no_handshake";

    public String toOutputInfo() {
        // A null boxed field prints as null, e.g. channel null and status 1 give Channel: null,
        // Status: 1.
        return String.format("SN: %s, Address: %s, Parameter: %s, Channel: %d, Status: %d", sn, address, parameter, channel, status);
    }
}
