/*
 * Abstract holder of request parameters for amount-bearing services, adding shared fields to
 * BaseRetailerParam: tax and fee amount lists, card reading mode and brand, approval flags,
 * receipt capabilities, contact details, and merchant and terminal identifiers. The fields are
 * protected so that BaseFinancialParamBuilder in the same package can assign them directly when it
 * builds. Callers read them and may overwrite them through getters and setters that neither copy
 * nor validate. Lists are stored by reference, so changes made to a list passed in or returned
 * show up on the param.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.AttendanceContextCode;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.CardDataReadingCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgDisplayCapabilities;

import java.util.List;

/**
 * 支持金额输入的参数基类。
 */
public abstract class BaseFinancialParam extends BaseRetailerParam {


    /* 公共字段 */
    protected List<DetailedAmount> valueAddedTax; //增值税

    protected List<DetailedAmount> fees; //服务费

    protected String cardBrand; //卡品牌

    protected CardDataReadingCode cardDataEntryMode; //获取卡数据模式

    /**
     * Boolean objects rather than primitives, so forceOnlineFlag and partialApproval can be null
     * as well as true or false. Unboxing a null one into a boolean throws NullPointerException.
     */
    protected Boolean forceOnlineFlag; //是否强制联机

    protected Boolean partialApproval; //是否允许部分授权

    protected List<MsgDisplayCapabilities> receiptConstruct; //签购单构造

    protected List<String> mobilePhone; //移动电话号码

    protected String emailAddress; //电子邮件地址

    protected String merchantIdentification; //商户号

    protected String merchantIdentificationName; //商户名称

    protected String poiIdentificationId; //终端机器号

    protected String tokenIdentification; //令牌标识

    /**
     * A primitive, so it defaults to false and can never be null, unlike the two Boolean flags.
     */
    protected boolean requiredESignFlag; //是否要求电子签名

    protected AttendanceContextCode attendanceContext; //受理环境

    protected String acquireManagerPwd; //收单方管理员密码

    /**
     * Of the three extra data fields, only additionalSaleData is filled by
     * BaseFinancialParamBuilder; additionalSaleData1 and additionalSaleData2 get values only
     * through their setters here.
     */
    public String getAdditionalSaleData() {
        return additionalSaleData;
    }
    public void setAdditionalSaleData(String additionalSaleData) {
        this.additionalSaleData = additionalSaleData;
    }
    public String getAdditionalSaleData1() {
        return additionalSaleData1;
    }
    public void setAdditionalSaleData1(String additionalSaleData1) {
        this.additionalSaleData1 = additionalSaleData1;
    }
    public String getAdditionalSaleData2() {
        return additionalSaleData2;
    }
    public void setAdditionalSaleData2(String additionalSaleData2) {
        this.additionalSaleData2 = additionalSaleData2;
    }

    protected String additionalSaleData; //额外的数据标识内容

    protected String additionalSaleData1; //额外的数据 一

    protected String additionalSaleData2; //额外的数据 二
    /**
     * Returns the same cardBrand field as getCardBrand below.
     */
    public String getCardBrad() {
        return cardBrand;
    }

    /**
     * Returns the stored list itself, so adding to it changes this param and anything else holding
     * the same list, such as the builder that built it.
     */
    public List<DetailedAmount> getValueAddedTax() {
        return valueAddedTax;
    }
    public void setValueAddedTax(List<DetailedAmount> valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
    }
    public List<DetailedAmount> getFees() {
        return fees;
    }
    public void setFees(List<DetailedAmount> fees) {
        this.fees = fees;
    }
    public String getCardBrand() {
        return cardBrand;
    }
    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }
    public CardDataReadingCode getCardDataEntryMode() {
        return cardDataEntryMode;
    }
    public void setCardDataEntryMode(CardDataReadingCode cardDataEntryMode) {
        this.cardDataEntryMode = cardDataEntryMode;
    }
    public Boolean getForceOnlineFlag() {
        return forceOnlineFlag;
    }
    public void setForceOnlineFlag(Boolean forceOnlineFlag) {
        this.forceOnlineFlag = forceOnlineFlag;
    }
    public Boolean getPartialApproval() {
        return partialApproval;
    }
    public void setPartialApproval(Boolean partialApproval) {
        this.partialApproval = partialApproval;
    }
    public List<MsgDisplayCapabilities> getReceiptConstruct() {
        return receiptConstruct;
    }
    public void setReceiptConstruct(List<MsgDisplayCapabilities> receiptConstruct) {
        this.receiptConstruct = receiptConstruct;
    }
    public List<String> getMobilePhone() {
        return mobilePhone;
    }
    public void setMobilePhone(List<String> mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    public String getEmailAddress() {
        return emailAddress;
    }
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
    public String getMerchantIdentification() {
        return merchantIdentification;
    }
    public void setMerchantIdentification(String merchantIdentification) {
        this.merchantIdentification = merchantIdentification;
    }
    public String getMerchantIdentificationName() {
        return merchantIdentificationName;
    }
    public void setMerchantIdentificationName(String merchantIdentificationName) {
        this.merchantIdentificationName = merchantIdentificationName;
    }
    public String getPoiIdentificationId() {
        return poiIdentificationId;
    }
    public void setPoiIdentificationId(String poiIdentificationId) {
        this.poiIdentificationId = poiIdentificationId;
    }
    public String getTokenIdentification() {
        return tokenIdentification;
    }
    public void setTokenIdentification(String tokenIdentification) {
        this.tokenIdentification = tokenIdentification;
    }
    /**
     * Uses the is prefix, as usual for a primitive boolean getter; it returns false when the flag
     * was never set.
     */
    public boolean isRequiredESignFlag() {
        return requiredESignFlag;
    }
    public void setRequiredESignFlag(boolean requiredESignFlag) {
        this.requiredESignFlag = requiredESignFlag;
    }
    public AttendanceContextCode getAttendanceContext() {
        return attendanceContext;
    }
    public void setAttendanceContext(AttendanceContextCode attendanceContext) {
        this.attendanceContext = attendanceContext;
    }
    public String getAcquireManagerPwd() {
        return acquireManagerPwd;
    }
    public void setAcquireManagerPwd(String acquireManagerPwd) {
        this.acquireManagerPwd = acquireManagerPwd;
    }


}
