/*
 * Enumerates three ad content forms: web address, file path, Base64 image.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

public enum AdFormat {
    Http_URL,
    FILE_PATH,
    BASE64_IMAGE
}
