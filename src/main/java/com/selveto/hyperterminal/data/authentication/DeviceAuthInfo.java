/*
 * Holds one device's authentication record. The integer status is compared against the three
 * STATUS_ constants, the type string is compared against fixed literals, and the auth time is kept
 * as text.
 */
package com.selveto.hyperterminal.data.authentication;

import android.text.TextUtils;

import java.util.Objects;

public class DeviceAuthInfo {

    // 设备ID
    public String deviceId;

    // 认证状态
    public int status;

    public static final int STATUS_AUTH_NONE = 0;// 状态：未认证

    public static final int STATUS_AUTH_DONE = 1;// 状态：认证成功

    public static final int STATUS_AUTH_REJECTED = 2;// 状态：拒绝认证

    // 认证类型
    public String authType;

    // support auth types
    public String supportAuthTypes;

    // auth time
    public String authTime;

    public DeviceAuthInfo(String deviceId, int status, String authType) {
        this.deviceId = deviceId;
        this.status = status;
        this.authType = authType;
    }

    public boolean isNone() {
        return status == STATUS_AUTH_NONE;
    }

    public boolean isDone() {
        return status == STATUS_AUTH_DONE;
    }

    public boolean isRejected() {
        return status == STATUS_AUTH_REJECTED;
    }

    /**
     * Objects.equals makes a null authType give false, and the match is exact and case-sensitive.
     */
    public boolean isDevCertAuth() {
        return Objects.equals("DEV_CERT", authType);
    }

    public boolean isTokenAuth() {
        return Objects.equals("TOKEN", authType);
    }

    public boolean isDcaAuth() {
        return Objects.equals("DCA", authType);
    }

    // 认证后 5 秒内视为保护期
    public boolean isGuardPeriod() {
        if (Objects.isNull(this.authTime) || !TextUtils.isDigitsOnly(this.authTime)) return false;
        // authTime is read as epoch milliseconds. For example, a stored "1000000" with the clock
        // at 1003000 gives 3000 < 5000, so true; at 1006000 it gives 6000, so false.
        final long millis = Long.valueOf(this.authTime);
        return System.currentTimeMillis() - millis < 5000L;
    }

}
