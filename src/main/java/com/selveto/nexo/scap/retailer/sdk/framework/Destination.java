/*
 * Base for routing targets: apply stores the payload and then calls doApply, so each subclass
 * writes its routing fields into that payload. isComposable defaults to true.
 */
package com.selveto.nexo.scap.retailer.sdk.framework;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;

public abstract class Destination {
    public String serviceType;
    protected BaseExchangePayload recipientParty;

    protected abstract void doApply();

    public void apply(BaseExchangePayload payload) {
        this.recipientParty = payload;
        doApply();
    }

    public boolean isComposable(){
        return true;
    }

    public BaseExchangePayload getRecipientParty() {
        return recipientParty;
    }

    public String getServiceType() {
        return serviceType;
    }
}
