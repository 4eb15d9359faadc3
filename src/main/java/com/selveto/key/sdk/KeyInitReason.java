package com.selveto.key.sdk;

/**
 * <p>密钥初始化错误枚举</p>
 * <p>包含初始化过程中本地可能返回的错误码和错误描述</p>
 */
enum KeyInitReason {

    /** 成功，业务处理正常 */
    KEY_SUCCESS("00", "Success"),

    /** 未安装 TOMS 客户端 */
    KEY_2651("2651", "The TOMS client is not installed"),

    /** 响应结果解析失败 */
    KEY_2652("2652", "Response data parsing failed"),

    /** 没返回数据 */
    KEY_2653("2653", "No data returned"),

    /** 链接TOMS服务失败 */
    KEY_2654("2654", "Failed to connect to TOMS service"),

    /** 超时 */
    KEY_2655("2655", "Timeout"),

    /** 服务器异常 */
    KEY_2656("2656", "Server exception"),

    /** 网络异常 */
    KEY_2657("2657", "Network exception"),

    /** 密钥初始化失败 */
    KEY_2658("2658", "Key initialization failed"),

    /** 获取token失败 */
    KEY_2659("2659", "Failed to obtain token"),

    /** 响应参数不完整 */
    KEY_2660("2660", "Incomplete response parameters"),

    /** 验签失败 */
    KEY_2661("2661", "Key verification failed"),

    /** 未导入okhttp */
    KEY_2662("2662", "The project has not imported okhttp"),

    /** 工程未导入 startup */
    KEY_2663("2663", "The project is not imported into startup");

    /**
     * 错误描述文字
     */
    private String message;

    /**
     * 表示处理结果的错误代码。<p>
     * 请注意，此field代表处理过程中的错误原因，与HTTP状态码不同。
     */
    private String code;

    /**
     * 枚举构造函数
     *
     * @param code    错误码
     * @param message 错误描述
     */
    private KeyInitReason(String code, String message) {
        // Codes reach InitCallback.onFailure as-is, so changing one changes what callers receive.
        this.message = message;
        this.code = code;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取枚举描述
     *
     * @return 错误描述
     */
    public String getMessage() {
        return message;
    }

    /**
     * 根据错误码获取错误描述
     *
     * @param code 错误码
     * @return 错误描述，如果找不到对应的错误码则返回未知错误提示
     */
    public static String getMessageByCode(String code) {
        // Linear scan where the first match wins, so codes must stay unique. A null or unknown
        // code returns the text "Unknown error code: " plus the code, e.g. "Unknown error code:
        // null".
        for (KeyInitReason status : values()) {
            if (status.getCode().equals(code)) {
                return status.getMessage();
            }
        }
        return "Unknown error code: " + code;
    }
}
