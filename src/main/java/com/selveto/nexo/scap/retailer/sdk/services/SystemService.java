/*
 * Implements the system requests by wrapping each parameter object in a fresh Exchange; the class
 * holds no state, so every call returns a new, independent object.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;

public class SystemService implements ISystemService{
    @Override
    public Exchange<AbortResult> newAbortExchange(AbortParam param) {
        // The empty braces create an anonymous subclass, so the AbortResult type argument is kept
        // in that subclass's generic superclass and can be read by reflection; a plain new
        // Exchange<AbortResult>(param) would lose it to erasure.
        return new Exchange<AbortResult>(param){
        };
    }

    @Override
    public Exchange<MessageStatusResult> newMessageStatusExchange(MessageStatusParam param) {
        // Same anonymous-subclass form as the abort factory; param is passed through unchecked, so
        // a null goes straight to the Exchange constructor.
        return new Exchange<MessageStatusResult>(param){
        };
    }

    @Override
    public Exchange<ReprintResult> newReprintStatusExchange(ReprintParam param) {
        return new Exchange<ReprintResult>(param){
        };
    }
}
