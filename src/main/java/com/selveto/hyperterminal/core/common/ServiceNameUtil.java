/*
 * Picks a display label for a TerminalService: serviceName, then serviceId, then the fixed text
 * HiPay.
 */
package com.selveto.hyperterminal.core.common;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.service.TerminalService;

public class ServiceNameUtil {

    /**
     * TextUtils.isEmpty treats null and "" alike, so a serviceName of "" with a serviceId of "S1"
     * yields "S1".
     */
    public static String getDisplayName(TerminalService service) {
        if (!TextUtils.isEmpty(service.serviceName)) {
            return service.serviceName;
        } else if (!TextUtils.isEmpty(service.serviceId)) {
            return service.serviceId;
        }
        return "HiPay";
    }
}
