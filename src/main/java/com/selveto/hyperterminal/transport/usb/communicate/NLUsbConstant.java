/*
 * Keeps two shared lists of USB vendor and product ID pairs, each entry written as
 * VID_xxxx&PID_xxxx: one of devices the comments mark as supported and one of devices to ignore.
 * Both are filled once by instance initializers of anonymous ArrayList subclasses. Because final
 * fixes only the references, code elsewhere can still add or remove entries at run time.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import java.util.ArrayList;
import java.util.List;

public class NLUsbConstant {
    // VID/PID pairs of supported USB devices
    public final static List<String> usbVidPidList = new ArrayList<String>(){
        {
            add("VID_0730&PID_dcba");
            add("VID_2873&PID_3031");
            add("VID_05C6&PID_9025");
            add("VID_05C6&PID_9026");
            add("VID_18D1&PID_D00D");
            add("VID_05C6&PID_9020");
            add("VID_1782&PID_3D00");
            add("VID_067B&PID_2303");
            add("VID_05C6&PID_9018");
            add("VID_32C3&PID_DCBA");
            add("VID_18d1&PID_0fff");
            add("VID_05C6&PID_9102");
            add("VID_18D1&PID_4EE0");
            add("VID_1782&PID_4D12");
            add("VID_2C7C&PID_6001");
            add("VID_0525&PID_A4A7");
            add("VID_2C7C&PID_6002");
            add("VID_2ECC&PID_3004");
            add("VID_32C3&PID_902C");
            add("VID_17D1&PID_0001");
            add("VID_19D1&PID_0001");
            add("VID_19D1&PID_0002");
            add("VID_2CB7&PID_0D01");
            add("VID_1E0E&PID_902B");
            add("VID_303A&PID_1001");
            add("VID_2ECC&PID_3015");
            add("VID_1782&PID_4D10");
            add("VID_1782&PID_4070");
            add("VID_1782&PID_4201");
            add("VID_1782&PID_4D13");
            add("VID_00D1&PID_0002");
            add("VID_2ECC&PID_0707");
            add("VID_05C6&PID_9022");
            add("VID_0403&PID_6001");
        }
    };

    // VID/PID pairs of USB devices to ignore
    public final static List<String> usbVidPidBlackList = new ArrayList<String>(){
        {
            // Kept separate from usbVidPidList; nothing in this class stops a pair from appearing
            // in both lists.
            add("VID_0424&PID_EC00");
            add("VID_1A86&PID_7523");
            add("VID_0B95&PID_1790");
        }
    };
}
