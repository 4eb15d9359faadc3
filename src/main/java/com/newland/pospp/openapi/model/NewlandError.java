/*
 * Represents an SDK failure as a Throwable identified by an integer code, with an optional text
 * reason, a cause and a free-form expansion string, and it can be sent between processes as a
 * Parcelable. Message lookup prefers the stored reason. When that is null or empty, Reasons turns
 * the code into text, in simplified Chinese unless a Context is given. Parcelling writes the code,
 * reason, cause (as a Serializable) and expansion in that order, and CREATOR reads them back into
 * the four-argument constructor.
 */
package com.newland.pospp.openapi.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class NewlandError extends Throwable implements Parcelable {

    /**
     * 未知错误（未定义的错误）
     */
    public static final int DEFAULT_FAILED = -1;
    /**
     * 权限令牌错误
     */
    public static final int AUTHORIZATION_TOKEN_ERROR = 0x00001501;
    /**
     * 设备连接失败
     */
    public static final int DEVICE_CONNECT_FAILED = 0x00000201;
    /**
     * 不支持的连接设备
     */
    public static final int DEVICE_UNSUPPORTED = 0x00000203;
    /**
     * 能力已断开
     */
    public static final int CAPABILITY_DISCONNECTED = 0x00000100;
    /**
     * 能力不存在
     */
    public static final int CAPABILITY_NOT_FOUND = 0x00000101;
    /**
     * 方法不存在
     */
    public static final int CAPABILITY_METHOD_NOT_FOUND = 0x00000102;
    /**
     * 能力不可用
     */
    public static final int CAPABILITY_UNAVAILABLE = 0x00000103;
    /**
     * 参数错误
     */
    public static final int CAPABILITY_METHOD_PARAMS_ERROR = 0x00000104;
    /**
     * 票据打印异常
     */
    public static final int PRINT_FAILED = 0x00001101;
    /**
     * 打印机连接失败
     */
    public static final int PRINT_CONNECT_FAILED = 0x00001102;
    /**
     * 打印数据解析错误
     */
    public static final int PRINT_PARSE_FAILED = 0x00001103;
    /**
     * 打印机缺纸
     */
    public static final int PRINT_OUTOF_PAPER = 0x00001104;
    /**
     * 打印机过热
     */
    public static final int PRINT_HEAT_LIMITED = 0x00001105;
    /**
     * 打印机忙
     */
    public static final int PRINT_BUSY = 0x00001106;
    /**
     * 打印数据发送失败
     */
    public static final int PRINT_DATA_SEND_FAILED = 0x0000110A;
    /**
     * 用户取消打印
     */
    public static final int PRINT_USER_CANCEL = 0x00001107;
    /**
     * 找不到打印机
     */
    public static final int PRINTER_NOT_FIND = 0x00001108;
    /**
     * 未连接打印机
     */
    public static final int NO_CONNECTED_PRINTER = 0x00001109;
    /**
     * 打印机未就绪
     */
    public static final int PRINT_NOT_READY = 0x0000110B;

    /**
     * 交易失败
     */
    public static final int PAYMENT_FAILED = 0x00001301;
    /**
     * 交易取消
     */
    public static final int PAYMENT_CANCEL = 0x00001302;
    /**
     * 重复交易标识
     */
    public static final int PAYMENT_REPEAT_REFERENCEID = 0x00001303;
    /**
     * 未指定的交易参数：交易类型
     */
    public static final int PAYMENT_NULL_TYPE = 0x00001304;
    /**
     * 未指定的交易参数：交易参考号
     */
    public static final int PAYMENT_NULL_REFNO = 0x00001305;
    /**
     * 未指定的交易参数：授权号
     */
    public static final int PAYMENT_NULL_APPROVALCODE = 0x00001306;

    /**
     * These three use the 0x13xx range like the payment codes around them. Across the class the
     * second byte groups codes by area: 0x11xx for printing, 0x12xx for scanning, 0x10xx and
     * 0x14xx for cards.
     */
    public static final int PAYMENT_QUERY_TRANS_FAILED = 0x00001308;
    public static final int PAYMENT_TRANS_NOT_FOUND = 0x00001307;
    public static final int PAYMENT_NULL_CODE = 0x0000130A;

    /**
     * 交易忙
     */
    public static final int PAYMENT_BUSY = 0x00001309;

    /**
     * 扫码失败
     */
    public static final int SCANNER_FAILED = 0x00001201;
    /**
     * 扫码取消
     */
    public static final int SCANNER_CANCELED = 0x00001202;
    /**
     * 扫码超时
     */
    public static final int SCANNER_TIMEOUT = 0x00001203;
    /**
     * 不提供扫码能力
     */
    public static final int SCANNER_UNSUPPORT = 0x00001204;
    /**
     * 未检测到卡片
     */
    public static final int CARD_NOT_PRESENTED = 0x00001001;
    /**
     * 读卡器故障
     */
    public static final int CARD_READER_FAILURE = 0x00001002;
    /**
     * 读卡超时
     */
    public static final int CARD_READER_TIMEOUT = 0x00001003;
    /**
     * 读卡已取消
     */
    public static final int CARD_CANCELED = 0x00001004;
    /**
     * 读卡失败
     */
    public static final int CARD_READ_FAILED = 0x00001005;
    /**
     * 写卡失败
     */
    public static final int CARD_WRITE_FAILED = 0x00001006;
    /**
     * 不支持的读卡器类型
     */
    public static final int CARD_READER_UNSUPPORT = 0x00001401;
    /**
     * 无法打开读卡器
     */
    public static final int CARD_READER_CANNT_OPEN = 0x00001402;
    /**
     * 刷卡错误
     */
    public static final int CARD_READER_SWIPE_ERROR = 0x00001403;
    /**
     * 刷卡超时
     */
    public static final int CARD_READER_SWIPE_TIMEOUT = 0x00001404;
    /**
     * 用户取消刷卡
     */
    public static final int CARD_READER_USER_CANCEL = 0x00001405;
    /**
     * 不支持读取银联卡
     */
    public static final int CARD_READER_UNSUPPORT_UNIONPAY = 0x00001406;

    /**
     * 找不到配件
     */
    public static final int ACCESSORY_NOT_FOUND = 0x0000012C;

    /**
     * 钱箱参数配置错误
     */
    public static final int CASH_DRAWER_PARAMETER_ERROR = 0x00001518;
    /**
     * 钱箱打开失败
     */
    public static final int CASH_DRAWER_OPEN_ERROR = 0x00001519;

    /**
     * 人脸识别SDK未初始化
     */
    public static final int MERCHANT_FACEID_SDK_NOT_INIT = 0x00001770;

    /**
     * 找不到人脸
     */
    public static final int MERCHANT_FACE_NOT_FOUND = 0x00001771;

    /**
     * 人脸识别忙
     */
    public static final int MERCHANT_BUSY = 0x00001772;

    /**
     * 摄像机开启失败
     */
    public static final int MERCHANT_CAMERA_OPEN_FAILED = 0x00001773;

    /**
     * Fixed at construction; reason and expansion can be replaced later through setters.
     */
    private final int code;
    private String reason;
    private String expansion;

    /**
     * Full constructor used by CREATOR. Passing e to super makes it the Throwable cause, which
     * writeToParcel later serializes.
     */
    public NewlandError(int code, String reason, Throwable e, String expansion) {
        super(e);
        this.code = code;
        this.reason = reason;
        this.expansion = expansion;
    }

    /**
     * Leaves reason null, so getMessage and getReason fall back to the text Reasons gives for the
     * code. With no cause given, getCause() returns null.
     */
    public NewlandError(int code) {
        this.code = code;
    }

    public NewlandError(int code, Throwable e) {
        super(e);
        this.code = code;
    }

    public NewlandError(int code, String reason, Throwable e) {
        super(e);
        this.code = code;
        this.reason = reason;
    }

    public NewlandError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    /**
     * Falls back to the code's simplified Chinese text when reason is null or empty. For example,
     * new NewlandError(PRINT_BUSY).getReason() returns Reasons' entry for PRINT_BUSY, while a
     * non-empty reason is returned unchanged.
     */
    public String getReason() {
        if (TextUtils.isEmpty(reason)) {
            return getReason(null);
        }
        return reason;
    }

    /**
     * Ignores any stored reason and always looks the code up in Reasons. It passes the Context
     * when one is given and uses simplified Chinese otherwise.
     */
    public String getReason(Context context) {
        if (context == null) {
            return Reasons.getReason(code, Locale.SIMPLIFIED_CHINESE);
        } else {
            return Reasons.getReason(code, context);
        }
    }

    /**
     * Returns this for chaining, unlike setExpansion.
     */
    public NewlandError setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getExpansion() {
        return expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    /**
     * Overrides Throwable's message so that stack traces and logs show the same text as
     * getReason().
     */
    @Override
    public String getMessage() {
        if (TextUtils.isEmpty(reason)) {
            return getReason(null);
        }
        return reason;
    }

    /**
     * Same lookup as getReason(Context); the stored reason is not consulted.
     */
    public String getMessage(Context context) {
        if (context == null) {
            return Reasons.getReason(code, Locale.SIMPLIFIED_CHINESE);
        }
        return Reasons.getReason(code, context);
    }

    public static final Creator<NewlandError> CREATOR = new Creator<NewlandError>() {
        @Override
        public NewlandError createFromParcel(Parcel in) {
            // Reads in writeToParcel's order: code, reason, cause, expansion.
            int code = in.readInt();
            String reason = in.readString();
            Throwable throwable = null;
            // A cause that cannot be deserialized, or is not a Throwable, is printed and dropped,
            // and the rebuilt error then has no cause.
            try {
                throwable = (Throwable) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String expansion = null;
            // A failed expansion read leaves expansion null rather than failing the unparcel.
            try {
                expansion = in.readString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new NewlandError(code, reason, throwable, expansion);
        }

        @Override
        public NewlandError[] newArray(int size) {
            return new NewlandError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(reason);
        // Writes the Throwable cause as a Serializable, or null when none was given. The reading
        // side casts it back to Throwable.
        dest.writeSerializable(getCause());
        dest.writeString(expansion);
    }
}
