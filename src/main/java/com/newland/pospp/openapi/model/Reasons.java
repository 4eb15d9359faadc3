/*
 * Maps integer result codes to short failure messages in Chinese and English and picks one by
 * locale. A static block fills a shared SparseArray once when the class loads; lookups then only
 * read it, falling back to empty text for codes not in the table.
 */
package com.newland.pospp.openapi.model;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Locale;

public class Reasons {

    /**
     * Keyed by code, each value holding the Chinese text first and the English text second.
     */
    private static final SparseArray<Pair<String, String>> reasons = new SparseArray<>();

    static {
        // Runs once at class load; the order of these calls does not matter since each code is its
        // own key.
        addReason(-1, "失败", "failed");
        addReason(0x100, "服务已断开", "service disconnected");
        addReason(0x101, "未找到服务", "service not found");
        addReason(0x102, "未找到方法", "method not found");
        addReason(0x103, "服务不可用", "unavailable");
        addReason(0x104, "方法参数错误", "parameter error");
        addReason(0x12C, "未找到配件", "accessory not found");
        addReason(0x201, "设备连接失败", "device connect failed");
        addReason(0x203, "设备不支持", "device unsupported");
        addReason(0x1004, "取消读卡", "canceled");
        addReason(0x1005, "读卡失败", "read failed");
        addReason(0x1006, "写卡失败", "write failed");
        addReason(0x1101, "打印失败", "print failed");
        addReason(0x1102, "打印机连接失败", "printer connect failed");
        addReason(0x1103, "打印数据解析失败", "");
        addReason(0x1104, "缺纸", "out of paper");
        addReason(0x1105, "打印机过热", "");
        addReason(0x1106, "打印机忙", "busy");
        addReason(0x1107, "取消打印", "canceled");
        addReason(0x1108, "未找到打印机", "printer not found");
        addReason(0x1109, "未匹配打印机", "printer unconnected");
        addReason(0x110A, "数据发送失败", "data send failed");
        addReason(0x110B, "打印机未就绪", "printer unready");
        addReason(0x1201, "扫码失败", "scan failed");
        addReason(0x1202, "取消扫码", "canceled");
        addReason(0x1203, "扫码超时", "timeout");
        addReason(0x1204, "不支持", "unsupported");
        addReason(0x1301, "支付失败", "payment failed");
        addReason(0x1302, "取消支付", "canceled");
        addReason(0x1303, "referenceId 重复", "repeat referenceId");
        addReason(0x1304, "PaymentType 为空", "PaymentType must not null");
        addReason(0x1305, "refNo 为空", "refNo must not null");
        addReason(0x1306, "approvalCode 为空", "approvalCode must not null");
        addReason(0x1307, "未找到原交易", "transaction not found");
        addReason(0x1308, "查询交易详情失败", "query transaction failed");
        addReason(0x1309, "交易忙", "busy");
        addReason(0x130A, "付款码为空", "payment code must not null");
        addReason(0x1001, "卡片未放置", "card not presented");
        addReason(0x1002, "读卡器异常", "card reader failed");
        addReason(0x1003, "读卡超时", "timeout");
        addReason(0x1401, "不支持读卡", "card reader unsupported");
        addReason(0x1402, "无法开启读卡器", "can not open");
        addReason(0x1403, "刷卡失败", "swipe error");
        addReason(0x1404, "刷卡超时", "timeout");
        addReason(0x1405, "取消读卡", "canceled");
        addReason(0x1406, "不支持银联卡", "unionpay unsupported");
        addReason(0x1501, "token 获取失败", "token acquisition failed");
        addReason(0x1518, "参数错误", "parameter error");
        addReason(0x1519, "开启失败", "failed to open");
        addReason(0x1770, "人脸识别sdk未初始化", "faceID sdk uninitialized");
        addReason(0x1771, "未识别到人脸", "unrecognized face");
        addReason(0x1772, "服务被占用", "service is busy");
        addReason(0x1773, "摄像头打开失败", "fail to open camera");
    }

    /**
     * SparseArray.put replaces any earlier entry with the same key, so registering a code twice
     * keeps only the later pair.
     */
    private static void addReason(int code, String zh, String en) {
        Pair<String, String> pair = new Pair<>(zh, en);
        reasons.put(code, pair);
    }

    private static Pair<String, String> getReason(int code) {
        Pair<String, String> pair = reasons.get(code);
        // Never returns null: an unknown code, say 0x9999, yields a new pair of empty strings, so
        // callers get "" in either language.
        return pair == null ? new Pair<>("", "") : pair;
    }

    public static String getReason(int code, Locale locale) {
        // Compares only the language part, so zh_CN and zh_TW both get the Chinese text and every
        // other language, e.g. Locale.US, gets the English one; getReason(-1, Locale.US) returns
        // "failed". A null locale throws NullPointerException.
        if (locale.getLanguage().equals(new Locale("zh").getLanguage())) {
            return getReason(code).first;
        } else {
            return getReason(code).second;
        }
    }

    public static String getReason(int code, Context context) {
        // Uses the first locale of the current resource configuration, the user's top preference;
        // Configuration.getLocales needs API level 24 or newer.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return getReason(code, locale);
    }
}
