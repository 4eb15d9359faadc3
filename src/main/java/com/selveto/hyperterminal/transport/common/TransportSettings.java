/*
 * Holds one persistent setting item per transport option: enable flags, dock and wireless dock
 * port and baud rate, USB and UART baud rates, the TCP port, and the Bluetooth target, mode and
 * connection method. Each item is a private static subclass, created once when the class loads and
 * returned by a static accessor typed as its base class, so every caller shares the same instance.
 * Defaults come from getDefaultValue overrides, and flags extending DefaultFalse start as false.
 * ConnectionMethod is the only item here that fixes its own key, both through its constructor and
 * by overriding getKey.
 */
package com.selveto.hyperterminal.transport.common;

import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.data.setting.items.base.BaseIntSettingItem;
import com.selveto.hyperterminal.data.setting.items.base.BaseStringSettingItem;
import com.selveto.hyperterminal.transport.dock.DockPortType;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockPortType;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

public class TransportSettings {

    /**
     * These fields are final singletons, and the accessors below hand out the same objects instead
     * of copies.
     */
    private static final LanTransportEnable lanTransportEnable = new LanTransportEnable();
    private static final P2pTransportEnable p2pTransportEnable = new P2pTransportEnable();
    private static final SerialTransportEnable serialTransportEnable = new SerialTransportEnable();
    private static final DockTransportEnable dockTransportEnable = new DockTransportEnable();
    private static final DockPort dockPort = new DockPort();
    private static final DockBaudRate dockBaudRate = new DockBaudRate();
    private static final UsbTransportEnable usbTransportEnable = new UsbTransportEnable();
    /**
     * The field name says usbSerial while the class is UsbBaudRate, and both refer to the item
     * returned by usbSerialBaudRate().
     */
    private static final UsbBaudRate usbSerialBaudRate = new UsbBaudRate();
    private static final UartBaudRate uartBaudRate = new UartBaudRate();
    private static final BtTransportEnable btTransportEnable = new BtTransportEnable();
    private static final WanTransportEnable wanTransportEnable = new WanTransportEnable();
    private static final WirelessDockTransportEnable wirelessDockTransportEnable = new WirelessDockTransportEnable();
    private static final WirelessDockPort wirelessDockPort = new WirelessDockPort();
    private static final WirelessDockBaudRate wirelessDockBaudRate = new WirelessDockBaudRate();
    private static final PassThroughEnable passThroughEnable = new PassThroughEnable();
    private static final TcpTransportPort tcpTransportPort = new TcpTransportPort();
    private static final BluetoothConnectTarget bluetoothConnectTarget = new BluetoothConnectTarget();
    /**
     * The literal passed here matches the one returned by ConnectionMethod.getKey; the two should
     * stay identical.
     */
    private static final ConnectionMethod connectionMethod = new ConnectionMethod("CONNECT_METHOD");
    private static final BluetoothMode bluetoothMode = new BluetoothMode();

    // LAN功能是否启用
    public static BaseBooleanSettingItem lanTransportEnable() {
        return lanTransportEnable;
    }

    // P2P功能是否启用
    public static BaseBooleanSettingItem p2pTransportEnable() {
        return p2pTransportEnable;
    }

    // Serial功能是否启用
    public static BaseBooleanSettingItem serialTransportEnable() {
        return serialTransportEnable;
    }

    // Dock功能是否启用
    public static BaseBooleanSettingItem dockTransportEnable() {
        return dockTransportEnable;
    }

    // Dock端口
    public static BaseIntSettingItem dockPort() {
        return dockPort;
    }

    // Dock波特率
    public static BaseIntSettingItem dockBaudRate() {
        return dockBaudRate;
    }

    // Usb功能是否启用
    public static BaseBooleanSettingItem usbTransportEnable() {
        return usbTransportEnable;
    }


    /**
     * Bluetooth transport enable flag, which defaults to false through DefaultFalse.
     */
    public static BaseBooleanSettingItem btTransportEnable() {
        return btTransportEnable;
    }

    // WAN功能是否启用
    public static BaseBooleanSettingItem wanTransportEnable() {
        return wanTransportEnable;
    }

    // PassThrough功能是否启用
    public static BaseBooleanSettingItem passThroughEnable() {
        return passThroughEnable;
    }

    // TCP的端口
    public static BaseIntSettingItem tcpTransportPort() {
        return tcpTransportPort;
    }

    // USB的波特率
    public static BaseIntSettingItem usbSerialBaudRate() {
        return usbSerialBaudRate;
    }

    // UART的波特率
    public static BaseIntSettingItem uartBaudRate() {
        return uartBaudRate;
    }

    /**
     * Wireless dock transport switch, which defaults to false.
     */
    public static BaseBooleanSettingItem wirelessDockTransportEnable() {
        return wirelessDockTransportEnable;
    }

    /**
     * Holds an integer port type code, not an enum. Callers map the stored value back through
     * WirelessDockPortType, which is separate from the DockPortType used by dockPort().
     */
    public static BaseIntSettingItem wirelessDockPort() {
        return wirelessDockPort;
    }

    /**
     * Baud rate for the wireless dock link; the default is 115200.
     */
    public static BaseIntSettingItem wirelessDockBaudRate() {
        return wirelessDockBaudRate;
    }

    /**
     * No getDefaultValue override is shown for this item, so its default is whatever
     * BaseStringSettingItem supplies.
     */
    public static BaseStringSettingItem bluetoothConnectTarget() {
        return bluetoothConnectTarget;
    }

    /**
     * Setting item stored under the explicit key CONNECT_METHOD.
     */
    public static BaseStringSettingItem connectionMethod() {
        return connectionMethod;
    }

    /**
     * Integer mode whose default is chosen per device at read time; see BluetoothMode.
     */
    public static BaseIntSettingItem bluetoothMode() {
        return bluetoothMode;
    }

    // 无线底座开关
    private static class WirelessDockTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    private static class WirelessDockPort extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {
            // Stores the RS232 type code from the enum, so the stored setting stays a plain
            // integer.
            return WirelessDockPortType.RS232.getType();
        }
    }

    private static class WirelessDockBaudRate extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {
            // This 115200 is a separate literal from the other baud rate defaults; changing one
            // does not affect the others.
            return 115200;
        }
    }

    // WAN TRANSPORT
    private static class WanTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    /**
     * USB transport starts disabled, like every other enable flag in this class.
     */
    private static class UsbTransportEnable  extends  BaseBooleanSettingItem.DefaultFalse{
    }

    // USB波特率
    private static class UsbBaudRate extends BaseIntSettingItem {

        @Override
        protected Integer getDefaultValue() {
            // Default USB serial baud rate of 115200, used until a value is saved.
            return 115200;
        }
    }

    // UART Serial Transport
    private static class SerialTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // UART Serial波特率
    private static class UartBaudRate extends BaseIntSettingItem {

        @Override
        protected Integer getDefaultValue() {
            // Default UART baud rate, independent of the USB and dock defaults.
            return 115200;
        }
    }

    // TCP TRANSPORT
    private static class TcpTransportPort extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {
            // Uses the general CASP TCP port constant, 8423; POSTLINK_CASP_TCP_LISTEN_PORT is not
            // used as a default here.
            return TransportConstants.DEFAULT_CASP_TCP_LISTEN_PORT;
        }
    }

    // PASS THROUGH
    private static class PassThroughEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // P2P TRANSPORT
    private static class P2pTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // LAN TRANSPORT
    private static class LanTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // DOCK TRANSPORT
    private static class DockTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // DOCK PORT
    private static class DockPort extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {
            // The wired dock defaults to the RS232 code from DockPortType.
            return DockPortType.RS232.getType();
        }
    }

    // DOCK BAUDRATE
    private static class DockBaudRate extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {
            return 115200;
        }
    }

    // CONNECT_METHOD
    private static class ConnectionMethod extends BaseStringSettingItem {
        /**
         * Forwards the key to the base class; getKey below returns the same literal.
         */
        public ConnectionMethod(String key) {
            super(key);
        }

        @Override
        protected String getKey() {
            // Overriding getKey fixes the key even if a different string were passed to the
            // constructor.
            return "CONNECT_METHOD";
        }
    }

    // BT_TRANSPORT
    private static class BtTransportEnable extends BaseBooleanSettingItem.DefaultFalse {
    }

    // BLUETOOTH MODE
    private static class BluetoothMode extends BaseIntSettingItem {
        @Override
        protected Integer getDefaultValue() {

            // Trace: when isHiPOS() is false, the default is 1 and NSDKDeviceSDK is never touched.
            // When it is true and the NSDK device check passes, the default is 2. Otherwise it
            // falls back to 1. Because the checks run in this order, the SDK singleton is only
            // queried on HiPOS devices.
            if(!HiPOSUtils.isHiPOS()) {
                return 1;
            }
            if(NSDKDeviceSDK.getInstance().isNewlandDevice()) {
                return 2;
            }
            return 1;
        }
    }

    /**
     * Has no overrides, so its key and default both come from BaseStringSettingItem.
     */
    private static class BluetoothConnectTarget extends BaseStringSettingItem {

    }
}
