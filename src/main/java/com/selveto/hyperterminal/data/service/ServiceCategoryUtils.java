/*
 * Maps raw service type strings to a coarse category (FINANCIAL, ADMINISTRATIVE, SYSTEM, DEVICE or
 * GENERAL), and maps a category back to its listed types. The two methods must stay in step. A
 * type added to a case group in getServiceCategory also has to go into the matching list in
 * getServiceTypesByCategory, or lookups by category will miss it. Today both sides hold the same
 * 15, 1, 2 and 13 types. Several device and system types are written as literals because
 * TerminalServiceConst has no constant for them.
 */
package com.selveto.hyperterminal.data.service;

import static com.selveto.hyperterminal.data.service.TerminalServiceConst.*;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务分类工具类
 * 将服务根据功能分为几个大类
 */
public class ServiceCategoryUtils {

    /**
     * 根据服务类型获取所属大类
     *
     * @param serviceType 原始服务类型
     * @return 服务大类别名（FINANCIAL/ADMINISTRATIVE/DEVICE/SYSTEM/GENERAL，空类型为UNKNOWN）
     */
    public static String getServiceCategory(String serviceType) {
        // TextUtils.isEmpty catches both null and empty input, and that check also keeps the
        // string switch below from throwing on null.
        if (TextUtils.isEmpty(serviceType)) {
            return "UNKNOWN";
        }

        // A String switch compares with equals, so matching is case-sensitive: "Purchase"
        // (SERVICE_CARD_PAYMENT) gives FINANCIAL, while "purchase" gives GENERAL.
        switch (serviceType) {
            // FINANCIAL大类 - 各类支付、账务操作
            case SERVICE_CARD_PAYMENT:
            case SERVICE_CASH_PAYMENT:
            case SERVICE_SCAN_CODE_PAYMENT:
            case SERVICE_QR_CODE_PAYMENT:
            case SERVICE_REFUND:
            case SERVICE_REVERSAL:
            case SERVICE_PRE_AUTH:
            case SERVICE_PRE_AUTH_COMPLETION:
            case SERVICE_MESSAGE_STATUS:
            case SERVICE_REPRINT:
            case SERVICE_AUTH_ADJUSTMENT:
            case SERVICE_TIP_ADJUSTMENT:
            case SERVICE_CARD_AUTH:
            case SERVICE_BALANCE_INQUIRY:
            case SERVICE_RECONCILIATION:
                return "FINANCIAL";

            // ADMINISTRATIVE大类 - 管理功能
            case SERVICE_CLEAR_REVERSAL_FLAG:
                return "ADMINISTRATIVE";

            // SYSTEM大类 - 系统级功能
            case "EventNotification":
            case SERVICE_ABORT:
                return "SYSTEM";

            // DEVICE大类 - 设备相关功能
            case SERVICE_CASTING:
            case "AD Display":
            case SERVICE_PRINTER:
            case "Input":
            case SERVICE_VOICE:
            case "Tts":
            case "PassThrough":
            case SERVICE_TRANSMIT_MESSAGE:
            case SERVICE_NFC_TAG:
            case "AbortNFCTag":
            case "AbortDisplayTag":
                return "DEVICE";

            // DISPLAY类型也归入DEVICE
            case SERVICE_DISPLAY:
            case "Vice Display":
                return "DEVICE";


            // Any other non-empty type lands here, for example "Scan" or "ESCPrinter", which have
            // constants but no group.
            default:
                return "GENERAL";
        }
    }

    /**
     * 获取指定大类下的所有服务类型
     *
     * @param category 服务大类别名
     * @return 该大类下的所有原始服务类型列表
     */
    public static List<String> getServiceTypesByCategory(String category) {
        // Builds a new mutable list on each call. A null category throws NullPointerException from
        // the switch. GENERAL, UNKNOWN and any unknown name return an empty list, so for those
        // categories the mapping back does not recover any types.
        List<String> serviceTypes = new ArrayList<>();

        switch (category) {
            case "FINANCIAL":
                serviceTypes.addAll(Arrays.asList(
                        SERVICE_CARD_PAYMENT,
                        SERVICE_CASH_PAYMENT,
                        SERVICE_SCAN_CODE_PAYMENT,
                        SERVICE_QR_CODE_PAYMENT,
                        SERVICE_REFUND,
                        SERVICE_REVERSAL,
                        SERVICE_PRE_AUTH,
                        SERVICE_PRE_AUTH_COMPLETION,
                        SERVICE_MESSAGE_STATUS,
                        SERVICE_REPRINT,
                        SERVICE_TIP_ADJUSTMENT,
                        SERVICE_AUTH_ADJUSTMENT,
                        SERVICE_CARD_AUTH,
                        SERVICE_BALANCE_INQUIRY,
                        SERVICE_RECONCILIATION
                ));
                break;

            case "ADMINISTRATIVE":
                serviceTypes.addAll(Arrays.asList(
                        SERVICE_CLEAR_REVERSAL_FLAG
                ));
                break;

            case "SYSTEM":
                serviceTypes.addAll(Arrays.asList(
                        "EventNotification",
                        SERVICE_ABORT
                ));
                break;

            case "DEVICE":
                // These are the same 13 types as the two DEVICE case groups in getServiceCategory,
                // with the display types first.
                serviceTypes.addAll(Arrays.asList(
                        "Vice Display",
                        SERVICE_DISPLAY,
                        SERVICE_CASTING,
                        "AD Display",
                        SERVICE_PRINTER,
                        "Input",
                        SERVICE_VOICE,
                        "Tts",
                        "PassThrough",
                        SERVICE_TRANSMIT_MESSAGE,
                        SERVICE_NFC_TAG,
                        "AbortNFCTag",
                        "AbortDisplayTag"
                ));
                break;

            default:
                // GENERAL或其他类别返回空列表
                break;
        }

        return serviceTypes;
    }
}
