/*
 * Gathers shared string keys, intent action names and settings names, with no behavior of its own.
 * The top-level fields hold intent actions, a protocol version text and keys for remembered
 * connection choices. The nested classes group further keys by topic: display preferences,
 * transport settings, whitelist, kiosk and unattended-machine settings. Because the String fields
 * are static final constants, Java inlines their values into each class that reads them, so a
 * changed value only takes effect in code that is recompiled.
 */
package com.selveto.hiservices.base;

public class HiServiceConstant {
    public static final String PROTOCOL_VERSION = "1.0.01";
    /**
     * Intent action strings are matched by exact text, so the sending side and the receiving side
     * must use the same value.
     */
    public static final String ACTION_SERVICE_DISCOVER = "com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER";
    public static final String ACTION_SERVICE_REGISTER = "com.selveto.hyperterminal.ACTION_SERVICE_REGISTER";
    public static final String HISERVICE_REGISTER_INFO = "HISERVICE_REGISTER_INFO";
    //首选项
    public static final String HI_POS = "HiPOS";//preference名称
    /**
     * Keys for remembering a chosen device, service, connection method and address; a service can
     * be remembered by id or by type, and an address as Bluetooth or IP, each under its own key.
     */
    public static final String CLEAR_REMEMBER = "CLEAR_REMEMBER";
    public static final String REMEMBER_DEVICE = "REMEMBER_DEVICE";
    public static final String CONNECT_METHOD = "CONNECT_METHOD";
    public static final String REMEMBER_SERVICE_BY_ID = "REMEMBER_SERVICE_BY_ID";
    public static final String REMEMBER_SERVICE_BY_TYPE = "REMEMBER_SERVICE_BY_TYPE";
    public static final String REMEMBER_SERVICE = "REMEMBER_SERVICE";
    public static final String REMEMBER_ADDRESS_BLUETOOTH = "REMEMBER_ADDRESS_BLUETOOTH";
    public static final String REMEMBER_ADDRESS_IP = "REMEMBER_ADDRESS_IP";
    /**
     * Same string value as Preferences.RememberStragety, so both names address one key; the
     * spelling is part of the key and must stay identical in both places.
     */
    public static final String REMEMBER_STRAGETY = "RememberStragety";
    /**
     * Unlike its neighbours this field is named in mixed case; its value still equals its name.
     */
    public static final String UsageMode = "UsageMode";
    /**
     * Keys for settings split by value type: string, boolean and int.
     */
    public static final String SETTING_STR = "SETTING_STR";
    public static final String SETTING_BOOLEAN = "SETTING_BOOLEAN";
    public static final String SETTING_INT = "SETTING_INT";
    /**
     * Keys identifying a service by package, id, type and serial number.
     */
    public static final String SERVICE_PKG = "SERVICE_PKG";
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String SERVICE_TYPE = "SERVICE_TYPE";
    /**
     * Fully qualified class name held as plain text, so renaming or moving that class does not
     * update this string.
     */
    public static final String STD_HISERVICE_NAME = "com.selveto.hiservices.HiServiceEntryPoint";
    public static final String SERVICE_SN = "SERVICE_SN";

    //规定的内部调用流程码
    public static final byte[] INNERR_FLOW_CODE = new byte[]{0x01, 0x01};
    //规定的日期格式
    public static final String ISO_8601_WITH_OFFSET = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Display and visibility preference keys; each value equals its field name, so a field and its
     * string should be changed together.
     */
    public static final class Preferences
    {
        public static final String RememberStragety = "RememberStragety";
        public static final String DisplayMode = "DisplayMode";
        public static final String ShowSetting = "ShowSetting";
        public static final String ShowRemember = "ShowRemember";
    }

    /**
     * Transport and routing setting keys, covering LAN, Bluetooth and USB enable switches, the TCP
     * port, the USB serial baud rate, plus route and authentication switches.
     */
    public static final class Connection
    {
        public static final String PaymentProtocol = "PaymentProtocol";
        public static final String LanTransportEnable = "LanTransportEnable";
        public static final String BtTransportEnable = "BtTransportEnable";
        public static final String TcpTransportPort = "TcpTransportPort";
        public static final String USBSerialBaudRate = "USBSerialBaudRate";
        public static final String UsbTransportEnable = "UsbTransportEnable";
        public static final String BluetoothMode = "BluetoothMode";
        public static final String UsbOneToOne = "UsbOneToOne";

        public static final String RouteManageEnable = "RouteManageEnable";
        public static final String RouteList = "RouteList";
        public static final String AuthenticationEnable = "AuthenticationEnable";

    }

    /**
     * Keys for the whitelist switch and its access value.
     */
    public static final class Whitelist
    {
        public static final String WhitelistEnable = "WhitelistEnable";
        public static final String WhitelistAccess = "WhitelistAccess";

    }

    /**
     * Kiosk keys: mode, background and password.
     */
    public static final class Kiosk
    {
        public static final String KioskMode = "KioskMode";
        public static final String KioskBackground = "KioskBackground";
        public static final String KioskPassword = "KioskPassword";
    }

    /**
     * Unattended-machine keys, including MDB scale factor, decimal places and reader feature
     * level; MDBConstant holds the MDB_READER_FEATURE_LEVEL_ numbers.
     */
    public static final class Unattended
    {
        public static final String UnattendedServiceId = "UnattendedServiceId";
        public static final String MDBScaleFactor = "MDBScaleFactor";
        public static final String MDBDecimalPlaces = "MDBDecimalPlaces";
        public static final String MDBBackground = "MDBBackground";
        public static final String MDBReaderFeatureLevel = "MDBReaderFeatureLevel";
        public static final String ManagerPassword = "ManagerPassword";
        public static final String SupportPhoneNumber = "SupportPhoneNumber";
        public static final String PreAuthOverlayStrategy = "PreAuthOverlayStrategy";
        public static final String ButtonStartEnabled = "ButtonStartEnabled";
        public static final String UnattendedPreauthAmount = "UnattendedPreauthAmount";

        /**
         * Amount and currency keys for unattended credit, alongside the preauth amount key above.
         */
        public static final String UnattendedCreditAmount = "UnattendedCreditAmount";
        public static final String UnattendedCurrency = "UnattendedCurrency";

        /**
         * Keys for the transaction scenarios and the transaction timeout.
         */
        public static final String TransactionScenarios = "TransactionScenarios";
        public static final String TransactionTimeout = "TransactionTimeout";
    }
}
