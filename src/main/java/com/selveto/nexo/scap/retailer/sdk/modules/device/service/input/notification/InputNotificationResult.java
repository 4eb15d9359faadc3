/*
 * Result of an input notification, holding only what BaseRetailerResult holds.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class InputNotificationResult extends BaseRetailerResult {
}
