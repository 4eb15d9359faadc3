/*
 * Defines the string names used to identify the SDK's modules, such as the printer, PIN entry,
 * card readers, EMV kernels, key and crypto managers, and security modules. Each constant's value
 * is spelled exactly like its own name. Most EXT_ names are documented as external peripherals and
 * pair with an internal counterpart, for example KEY_MANAGER and EXT_KEY_MANAGER. The class only
 * carries constants and is never instantiated.
 */
package com.newland.nsdk.core.api.common;

/**
 * 模块类型
 *
 */
public class ModuleType {

    /**
     * 打印模块
     */
    public static final String PRINTER = "PRINTER";
    /**
     * 设备管理模块（外设）
     */
    public static final String EXT_DEVICE_MANAGER = "EXT_DEVICE_MANAGER";
    /**
     * 秘钥管理模块（外设）
     */
    public static final String EXT_KEY_MANAGER = "EXT_KEY_MANAGER";
    /**
     * 加解密模块（外设）
     */
    public static final String EXT_CRYPTO = "EXT_CRYPTO";
    /**
     * 密码键盘模块（外设）
     */
    public static final String EXT_PIN_ENTRY = "EXT_PIN_ENTRY";
    /**
     * FutureX security module
     */
    public static final String FUTUREX = "FUTUREX";

    /**
     * external futurex security module
     */
    public static final String EXT_FUTUREX = "EXT_FUTUREX";

    /**
     * 密码键盘
     */
    public static final String PIN_ENTRY = "PIN_ENTRY";

    /**
     * 密码键盘增强
     */
    public static final String PIN_ENTRY_2 = "PIN_ENTRY_2";

    /**
     * 电子签名模块（外设）
     */
    public static final String EXT_ESIGNATURE = "EXT_ESIGNATURE";
    /**
     * 引导模块
     */
    public static final String BOOT_PROVIDER = "BOOT_PROVIDER";

    /**
     * 设备管理模块
     */
    public static final String DEVICE_MANAGER = "DEVICE_MANAGER";
    /**
     * LED灯
     */
    public static final String LED = "LED";
    /**
     * LED灯（外设）
     */
    public static final String EXT_LED = "EXT_LED";
    /**
     * 顾显模块
     */
    public static final String GUEST_DISPLAY_MANAGER = "GUEST_DISPLAY_MANAGER";
    /**
     * 蜂鸣器（内设）
     */
    public static final String BEEPER = "BEEPER";
    /**
     * 蜂鸣器（外设）
     */
    public static final String EXT_BEEPER = "EXT_BEEPER";
    /**
     * 条码扫描器
     */
    public static final String BARCODE_SCANNER = "BARCODE_SCANNER";
    /**
     * 条码解码器
     */
    public static final String BARCODE_DECODER = "BARCODE_DECODER";
    /**
     * 读卡器
     */
    public static final String CARD_READER = "CARD_READER";
    /**
     * 模拟串口
     */
    public static final String ANALOG_SERIAL = "ANALOG_SERIAL";
    /**
     * 串口管理
     */
    public static final String SERIAL_PORT_MANAGER = "SERIAL_PORT_MANAGER";
    /**
     * EMV与非接触式L2内核
     */
    public static final String EMV_L2_SERVICE = "EMV_L2_SERVICE";
    /**
     * EMV与非接触式L3内核
     */
    public static final String EXT_EMV_L3 = "EXT_EMV_L3";
    /**
     * 路由管理
     */
    public static final String ROUTE_MANAGER = "ROUTE_MANAGER";
    /**
     * 设备固件恢复
     */
    public static final String RECOVERY = "RECOVERY";
    /**
     * 钱箱模块
     */
    public static final String CASH_BOX = "CASH_BOX";
    /**
     * 网络模块
     */
    public static final String ETHERNET_MANAGER = "ETHERNET_MANAGER";
    /**
     * 拨号模块
     */
    public static final String APN_MANAGER = "APN_MANAGER";
    /**
     * 系统设置管理
     */
    public static final String SETTINGS = "SETTINGS";
    /**
     * 密钥模块
     */
    public static final String KEY_MANAGER = "KEY_MANAGER";
    /**
     * 设备问题统计与收集系统
     */
    public static final String DEVICE_STATISTICS_MANAGER = "DEVICE_STATISTICS_MANAGER";
    /**
     * 加解密模块
     */
    public static final String CRYPTO = "CRYPTO";
    /**
     * 外部扫描器配置
     */
    public static final String EXT_SCANNER = "EXT_SCANNER";
    /**
     * 外部读卡器配置
     */
    public static final String EXT_CARD_READER = "EXT_CARD_READER";
    /**
     * 外部显示界面
     */
    public static final String EXT_DISPLAY = "EXT_DISPLAY";
    /**
     * 外部设置界面
     */
    public static final String EXT_SETTING = "EXT_SETTING";

    /**
     * 扩展键盘
     */
    public static final String EXT_KEYBOARD = "EXT_KEYBOARD";

    /**
     * 外部卡模拟器
     */
    public static final String EXT_CARD_EMULATOR = "EXT_CARD_EMULATOR";

    /**
     * The private constructor keeps code outside this class from creating instances, so the
     * constants are reached only statically as ModuleType.PRINTER and the like.
     */
    private ModuleType() {
        // Throwing here also stops reflection that makes the private constructor accessible, so
        // any such attempt fails with an IllegalStateException instead of producing an instance.
        throw new IllegalStateException("Utility class");
    }

}
