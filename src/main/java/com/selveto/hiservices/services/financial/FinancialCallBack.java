/*
 * Callback a financial service uses to report typed results through onResult and event
 * notifications through onNotification.
 */
package com.selveto.hiservices.services.financial;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;

public interface FinancialCallBack<T extends BaseRetailerResult> {

    void onResult(T t);

    void onNotification(EventNotificationParam eventNotificationParam);

}
