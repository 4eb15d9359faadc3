/*
 * Fluent base builder for amount-bearing params. A subclass binds B to itself and P to its param
 * type, and each setter stores one value and returns this cast to B, so chained calls keep the
 * subclass type. build() takes the P produced by the superclass build and then copies the shared
 * fields into it. checkParam extends the superclass check with a hook for those shared fields.
 * Lists pass to the param by reference, so a built param shares them with its builder.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base;

import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.AttendanceContextCode;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.CardDataReadingCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgDisplayCapabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础金融参数构建者(支持金额输入参数的构建者基类)，
 * 构建时填入公共部分参数，{@link #checkParam}检查公共部分参数的合法性。
 */
public abstract class BaseFinancialParamBuilder<B extends BaseFinancialParamBuilder<B, P>,
        P extends BaseFinancialParam>
        extends BaseRetailerParamBuilder<B, P> {
    /* 公共参数 */

    private List<DetailedAmount> valueAddedTax = new ArrayList<>(); //增值税

    /**
     * fees, valueAddedTax and receiptConstruct start as empty lists, so a param built without
     * their setters gets an empty list rather than null. Passing null to a setter replaces that
     * default, while mobilePhone starts null.
     */
    private List<DetailedAmount> fees = new ArrayList<>(); //服务费

    protected String cardBrand; //卡品牌

    protected CardDataReadingCode cardDataEntryMode; //获取卡数据模式

    protected Boolean forceOnlineFlag; //是否强制联机

    protected Boolean partialApproval; //是否允许部分授权

    protected List<MsgDisplayCapabilities> receiptConstruct = new ArrayList<>(); //签购单构造

    protected List<String> mobilePhone; //移动电话号码

    protected String emailAddress; //电子邮件地址

    protected String merchantIdentification; //商户号

    protected String merchantIdentificationName; //商户名称

    protected String poiIdentificationId; //终端机器号

    protected String tokenIdentification; //令牌标识

    protected boolean requiredESignFlag; //是否要求电子签名

    protected AttendanceContextCode attendanceContext; //受理环境

    protected String acquireManagerPwd; //收单方管理员密码

    /**
     * Private like the two amount lists, so only the fluent setter below can set it.
     */
    private String additionalSaleData;

    /**
     * The shared fields are written after super.build() returns, onto the instance the superclass
     * produced. The same builder can build again, and every param it builds gets the same list
     * instances.
     */
    @Override
    public P build() throws IllegalArgumentException {
        P param = super.build();
        setCommonParam(param);
        return param;
    }

    /**
     * Assigns by reference, so two params built from one builder share their valueAddedTax, fees
     * and receiptConstruct lists, and a list the builder later changes shows up in both.
     */
    private void setCommonParam(P param) {
        param.valueAddedTax = this.valueAddedTax;
        param.fees = this.fees;
        param.cardDataEntryMode = this.cardDataEntryMode;
        param.forceOnlineFlag = this.forceOnlineFlag;
        param.partialApproval = this.partialApproval;
        param.receiptConstruct = this.receiptConstruct;
        param.mobilePhone = this.mobilePhone;
        param.emailAddress = this.emailAddress;
        param.cardBrand = this.cardBrand;
        param.merchantIdentification = this.merchantIdentification;
        param.merchantIdentificationName = this.merchantIdentificationName;
        param.poiIdentificationId = this.poiIdentificationId;
        param.tokenIdentification = this.tokenIdentification;
        param.requiredESignFlag = this.requiredESignFlag;
        param.attendanceContext = this.attendanceContext;
        param.acquireManagerPwd = this.acquireManagerPwd;
        param.additionalSaleData = this.additionalSaleData;

    }


    /**
     * 设置VAT税额集合
     */

    public B valueAddedTax(List<DetailedAmount> valueAddedTax) {
        this.valueAddedTax = valueAddedTax;
        // Unchecked cast that works only when the subclass names itself as B, for example class X
        // extends BaseFinancialParamBuilder<X, XParam>. Otherwise, because of erasure, a
        // ClassCastException appears where the caller uses the result as its own type.
        return (B) this;
    }

    /**
     * 设置服务费用集合
     */

    public B fees(List<DetailedAmount> fees) {
        this.fees = fees;
        return (B) this;
    }

    public B cardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
        return (B) this;
    }

    public B cardDataEntryMode(CardDataReadingCode cardDataEntryMode) {
        this.cardDataEntryMode = cardDataEntryMode;
        return (B) this;
    }


    public B forceOnlineFlag(Boolean forceOnlineFlag) {
        this.forceOnlineFlag = forceOnlineFlag;
        return (B) this;
    }

    /**
     * 是否允许部分授权
     */

    public B partialApproval(Boolean partialApproval) {
        this.partialApproval = partialApproval;
        return (B) this;
    }

    /**
     * 签购单构造
     */

    public B receiptConstruct(List<MsgDisplayCapabilities> receiptConstruct) {
        this.receiptConstruct = receiptConstruct;
        return (B) this;
    }

    /**
     * 移动电话号码
     */

    public B mobilePhone(List<String> mobilePhone) {
        this.mobilePhone = mobilePhone;
        return (B) this;
    }

    /**
     * 电子邮件地址
     */

    public B emailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        return (B) this;
    }

    /**
     * 商户号
     */

    public B merchantIdentification(String merchantIdentification) {
        this.merchantIdentification = merchantIdentification;
        return (B) this;
    }

    /**
     * 商户名称
     */

    public B merchantIdentificationName(String merchantIdentificationName) {
        this.merchantIdentificationName = merchantIdentificationName;
        return (B) this;
    }

    /**
     * 终端机器号
     */

    public B poiIdentificationId(String poiIdentificationId) {
        this.poiIdentificationId = poiIdentificationId;
        return (B) this;
    }

    /**
     * 令牌标识
     */

    public B tokenIdentification(String tokenIdentification) {
        this.tokenIdentification = tokenIdentification;
        return (B) this;
    }

    /**
     * 受理环境
     */

    public B attendanceContext(AttendanceContextCode attendanceContext) {
        this.attendanceContext = attendanceContext;
        return (B) this;
    }

    /**
     * 收单方管理员密码
     */

    public B acquireManagerPwd(String acquireManagerPwd) {
        this.acquireManagerPwd = acquireManagerPwd;
        return (B) this;
    }

    /**
     * requiredESignFlag 是否要求电子签名
     */

    public B requiredESignFlag(boolean requiredESignFlag) {
        // A primitive flag, so if this setter is never called the param gets false.
        this.requiredESignFlag = requiredESignFlag;
        return (B) this;
    }

    /**
     * 额外的数据标识内容
     */

    public B additionalSaleData(String additionalSaleData) {
        this.additionalSaleData = additionalSaleData;
        return (B) this;
    }

    /**
     * Runs the superclass checks first, then the shared-field checks; a subclass that overrides
     * this should call super to keep both.
     */
    @Override
    protected void checkParam() throws IllegalArgumentException {
        super.checkParam();
        doCheckCommonParam();
    }

    private void doCheckCommonParam() {

    }


}
