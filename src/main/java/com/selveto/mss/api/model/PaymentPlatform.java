/*
 * Payment platforms, each pairing an upper-case platform code with a readable description. Both
 * lookups are exact, case-sensitive scans that throw on no match.
 */
package com.selveto.mss.api.model;

public enum PaymentPlatform {
    APPLE_PAY("APPLE_PAY", "Apple pay"),
    GOOGLE_PAY("GOOGLE_PAY", "Google pay"),
    SAMSUNG_PAY("SAMSUNG_PAY", "Samsung pay"),
    UNION_PAY("UNION_PAY", "Union pay"),
    ALIPAY_PAY("ALIPAY_PAY", "Alipay pay"),
    WECHAT_PAY("WECHAT_PAY", "Wechat pay"),
    PAYPAL_PAY("PAYPAL_PAY", "Paypal pay"),
    /**
     * OTHER is an ordinary constant: unknown input to the lookups throws rather than mapping here.
     */
    OTHER("OTHER", "Other");

    private String platform;
    private String description;

    private PaymentPlatform(String platform, String description) {
        this.platform = platform;
        this.description = description;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDescription() {
        return description;
    }

    /**
     * fromPlatform("PAYPAL_PAY") returns PAYPAL_PAY; "PAYPAL" or null throws
     * IllegalArgumentException.
     */
    public static PaymentPlatform fromPlatform(String platform) {
        for (PaymentPlatform paymentPlatform : PaymentPlatform.values()) {
            if (paymentPlatform.getPlatform().equals(platform)) {
                return paymentPlatform;
            }
        }
        throw new IllegalArgumentException("No enum constant with platform " + platform);
    }

    /**
     * fromDescription("Alipay pay") returns ALIPAY_PAY; "Alipay" alone matches nothing and throws.
     */
    public static PaymentPlatform fromDescription(String description) {
        for (PaymentPlatform PaymentPlatform : PaymentPlatform.values()) {
                if (PaymentPlatform.getDescription().equals(description)) {
                    return PaymentPlatform;
                }

        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
