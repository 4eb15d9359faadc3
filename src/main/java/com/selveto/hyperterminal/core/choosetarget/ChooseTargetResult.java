/*
 * Carries the chosen target, or the reason none was chosen, back to the caller. Each constructor
 * copies the fields its source has: an item bean, an exchange request, a remembered service or a
 * terminal service. The string constructor sets only errorReason and leaves the target fields
 * null. toRecipientParty turns sn, packageName and serviceId into a GenericIdentification177, and
 * toString writes the object out as JSON through Gson.
 */
package com.selveto.hyperterminal.core.choosetarget;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;

public class ChooseTargetResult {
    public String sn;
    public String alias;
    public String serviceType;
    public String packageName;
    public String serviceId;
    /**
     * Integer rather than int, so it stays null unless a constructor sets it.
     */
    public Integer screenId;
    public String remoteAddress;
    public String remoteAddressType;
    public String errorReason;

    public ChooseTargetResult(HyperTerminalItemBean bean) {
        this.sn = bean.sn;
        this.alias = bean.alias;
        this.serviceType = bean.serviceType;
        this.packageName = bean.packageName;
        this.serviceId = bean.serviceId;
    }

    /**
     * The bean fields are copied first, then the screen id is added.
     */
    public ChooseTargetResult(HyperTerminalItemBean bean, int screenId) {
        this(bean);
        this.screenId = screenId;
    }

    /**
     * The exchange request's recipient party id becomes sn. The remote address and type are copied
     * here on every call, and no alias or serviceType is set.
     */
    public ChooseTargetResult(ExchangeRequest exchangeRequest) {
        this.sn = exchangeRequest.recipientPartyId;
        this.packageName = exchangeRequest.packageName;
        this.serviceId = exchangeRequest.serviceId;
        this.remoteAddress = exchangeRequest.remoteAccessAddress;
        this.remoteAddressType = exchangeRequest.remoteAccessType;
    }

    public ChooseTargetResult(ExchangeRequest exchangeRequest, boolean isRemote) {
        this(exchangeRequest);
        if (isRemote) {
            this.remoteAddress = exchangeRequest.remoteAccessAddress;
            this.remoteAddressType = exchangeRequest.remoteAccessType;
        }
    }

    /**
     * Besides the bean-and-screen constructor, this is the only one that fills screenId.
     */
    public ChooseTargetResult(RememberService remember) {
        this.sn = remember.sn;
        this.serviceType = remember.serviceType;
        this.packageName = remember.packageName;
        this.serviceId = remember.serviceId;
        this.screenId = remember.screenId;
    }

    public ChooseTargetResult(TerminalService terminalService) {
        this.sn = terminalService.sn;
        this.serviceType = terminalService.serviceType;
        this.packageName = terminalService.packageName;
        this.serviceId = terminalService.serviceId;
    }

    public ChooseTargetResult(String errorReason) {
        this.errorReason = errorReason;
    }

    /**
     * Alias, serviceType, screenId and the remote fields are not carried into the recipient party.
     */
    public GenericIdentification177 toRecipientParty() {
        GenericIdentification177 recipientParty = new GenericIdentification177(sn);
        recipientParty.packageName = packageName;
        recipientParty.serviceId = serviceId;
        return recipientParty;
    }

    @NonNull
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
