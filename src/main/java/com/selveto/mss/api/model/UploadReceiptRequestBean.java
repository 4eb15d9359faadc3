/*
 * Gathers the details of one payment transaction and its receipt into a single request object. A
 * caller chains the nested Builder's setters and then calls build, and the constructor copies
 * every builder field across. Some builder setters turn typed values, such as the transaction
 * category, card scheme or outcome, into their string codes, and one turns a bitmap into Base64
 * text. The built object stays mutable through its own getters and setters, which take the raw
 * string codes directly. toString prints the fields as one line.
 */
package com.selveto.mss.api.model;

import android.graphics.Bitmap;

import com.selveto.mss.api.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain holder: no setter checks its input, so nulls, empty strings and negative amounts are all
 * stored as given. Every amount and percentage is a long with no scale applied here, so callers
 * and whatever reads this object must agree on units.
 */
public class UploadReceiptRequestBean {
    /**
     * App名称
     */
    private String appName;
    /**
     * 接入方内部流水号
     */
    private String sequenceNo;
    /**
     * 交易类型
     */
    private String transType;
    /**
     * 设备SN号
     */
    private String devSn;
    /**
     * 渠道终端号
     */
    private String channelTid;
    /**
     * 渠道商户号
     */
    private String channelMid;
    /**
     * 商户自定义订单号
     */
    private String orderNo;

    /**
     * 原交易流水号
     */
    private String oriSequenceNo;
    /**
     * 预交易凭证唯一标识
     */
    private String preEReceiptUuid;
    /**
     * 优惠前金额
     */
    private long amountSubTotal;
    /**
     * 总税额度
     */
    private long amountTotalTax;
    /**
     * 税率
     */
    private long amountTaxPercent;
    /**
     * 手续费等其他费用
     */
    private long amountOther;
    /**
     * 小费金额
     */
    private long amountTip;
    /**
     * 小费比例
     */
    private long amountTipPercent;
    /**
     * 优惠金额
     */
    private long amountDiscount;
    /**
     * 优惠比例
     */
    private long amountDiscountPercent;
    /**
     * 交易总金额
     */
    private long amountTotal;
    /**
     * 银行卡类型
     */
    private String paymentCard;
    /**
     * 卡组织
     */
    private String cardScheme;
    /**
     * 读卡方式
     */
    private String readCardType;
    /**
     * 代表银行支付平台，国外使用
     */
    private String paymentPlatform;
    /**
     * 货币码
     */
    private String currencyCode;
    /**
     * 国家码
     */
    private String countryCode;
    /**
     * 带掩码的卡号
     */
    private String cardNoMask;
    /**
     * 渠道交易时间
     */
    private String channelTransTime;
    /**
     * 终端交易日期
     */
    private String transDate;

    /**
     * 终端交易时间
     */
    private String transTime;
    /**
     * 终端时区偏移值
     */
    private String terminalUtc;
    /**
     * 批次号
     */
    private String batchNo;
    /**
     * 终端流水号
     */
    private String traceNo;
    /**
     * 参考号
     */
    private String referenceNo;
    /**
     * 授权码
     */
    private String approvalCode;
    /**
     * 收款员姓名
     */
    private String cashierName;

    /**
     * 电子小票
     */
    private String imageBase64;

    /**
     * 国外参数-应用标识符
     */
    private String aid;

    /**
     * 国外参数-交易状态信息
     */
    private String tsi;

    /**
     * 国外参数-终端验证结果
     */
    private String tvr;

    /**
     * 国外参数-交易结果
     */
    private String outCome;

    /**
     * 交易失败错误描述信息
     */
    private String errorDesc;

    /**
     * 电子凭证标识
     */
    private long eReceiptFlag;


    /**
     * 销售明细
     */
    private List<ProductInfo> items;
    /**
     * 备注
     */
    private String remark;

    /**
     * An instance method that ignores this object's state and returns a separate bean built from a
     * fresh Builder. In the result every string and the items list are null and every long is
     * zero. A caller needs an existing bean before it can call it.
     */
    public UploadReceiptRequestBean VouchUpRequestBean() {
        return new UploadReceiptRequestBean(new Builder());

    }

    /**
     * Copies each builder field by assignment, so later builder calls leave this bean alone, with
     * one exception: items is the same list object. addProductInfo on the builder after build
     * therefore adds to this bean's list too, as long as that list already existed when build ran.
     * preEReceiptUuid has no builder field and stays null until setPreEReceiptUuid is called.
     */
    public UploadReceiptRequestBean(Builder builder) {
        this.appName = builder.appName;
        this.sequenceNo = builder.sequenceNo;
        this.transType = builder.transType;
        this.devSn = builder.devSn;
        this.channelTid = builder.channelTid;
        this.channelMid = builder.channelMid;
        this.orderNo = builder.orderNo;
        this.oriSequenceNo = builder.oriSequenceNo;
        // Amounts are copied as primitives, so each one is zero when its builder setter was never
        // called.
        this.amountSubTotal = builder.amountSubTotal;
        this.amountTotalTax = builder.amountTotalTax;
        this.amountTaxPercent = builder.amountTaxPercent;
        this.amountOther = builder.amountOther;
        this.amountTip = builder.amountTip;
        this.amountTipPercent = builder.amountTipPercent;
        this.amountDiscount = builder.amountDiscount;
        this.amountDiscountPercent = builder.amountDiscountPercent;
        this.amountTotal = builder.amountTotal;
        this.paymentCard = builder.paymentCard;
        this.cardScheme = builder.cardScheme;
        this.readCardType = builder.readCardType;
        this.paymentPlatform = builder.paymentPlatform;
        this.currencyCode = builder.currencyCode;
        this.countryCode = builder.countryCode;
        this.cardNoMask = builder.cardNoMask;
        this.transTime = builder.transTime;
        this.channelTransTime = builder.channelTransTime;
        this.transDate = builder.transDate;
        this.terminalUtc = builder.terminalUtc;
        this.batchNo = builder.batchNo;
        this.traceNo = builder.traceNo;
        this.referenceNo = builder.referenceNo;
        this.approvalCode = builder.approvalCode;
        this.cashierName = builder.cashierName;
        // imageBase64 arrives already encoded; whichever addReceiptImage overload ran last decides
        // its value.
        this.imageBase64 = builder.imageBase64;
        this.aid = builder.aid;
        this.tsi = builder.tsi;
        this.tvr = builder.tvr;
        this.outCome = builder.outCome;
        this.errorDesc = builder.errorDesc;
        // eReceiptFlag is zero here unless setEReceiptFlag ran on the builder.
        this.eReceiptFlag = builder.eReceiptFlag;
        this.remark = builder.remark;
        this.items = builder.items;
    }

    /**
     * A collector whose setters each return this for chaining. Nothing has to be set before build,
     * and a setter called twice keeps only its last value.
     */
    public static final class Builder {
        /**
         * Mirrors the bean's fields except preEReceiptUuid. Until a setter runs, strings and items
         * are null and longs are zero, and build passes those defaults through unchanged.
         */
        private String appName;
        private String sequenceNo;
        private String transType;
        private String devSn;
        private String channelTid;
        private String channelMid;
        private String orderNo;
        private String oriSequenceNo;
        private long amountSubTotal;
        private long amountTotalTax;
        private long amountTaxPercent;
        private long amountOther;
        private long amountTip;
        private long amountTipPercent;
        private long amountDiscount;
        private long amountDiscountPercent;
        private long amountTotal;
        private String paymentCard;
        private String cardScheme;
        private String readCardType;
        private String paymentPlatform;
        private String currencyCode;
        private String countryCode;
        private String cardNoMask;
        private String transTime;
        private String channelTransTime;
        private String transDate;
        private String terminalUtc;
        private String batchNo;
        private String traceNo;
        private String referenceNo;
        private String approvalCode;
        private String cashierName;
        private String imageBase64;
        private String aid;
        private String tsi;
        private String tvr;
        private String outCome;
        private String errorDesc;
        private long eReceiptFlag;
        private String remark;
        private List<ProductInfo> items;


        /**
         * Can be called more than once. Each call makes a new bean from the builder's current
         * values, and all of those beans hold the same items list if one was set.
         */
        public UploadReceiptRequestBean build() {
            return new UploadReceiptRequestBean(this);
        }

        /**
         * Stores the name as given, with no null or blank check.
         */
        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * 交易类型
         *
         * @param transType 交易类型
         * @return
         */
        public Builder setTransType(TransCategory transType) {
            // Stores only the string code that getType returns for the given category, so a null
            // category throws NullPointerException here instead of storing null.
            this.transType = transType.getType();
            return this;
        }

        /**
         * 设置设备SN号
         *
         * @param sn 设备SN号
         * @return
         */
        public Builder setDevSn(String sn) {
            this.devSn = sn;
            return this;
        }

        /**
         * 设置Merchant id，交易对应的MID
         *
         * @param mid
         * @return
         */
        public Builder setChannelMid(String mid) {
            this.channelMid = mid;
            return this;
        }

        /**
         * 设置Terminal id，交易对应的Tid
         *
         * @param tid
         * @return
         */
        public Builder setChannelTid(String tid) {
            this.channelTid = tid;
            return this;
        }

        /**
         * 渠道交易时间，交易成功时间
         */
        public Builder setChannelTransTime(String transTime) {
            // Assigns without the this. prefix because the parameter is named transTime, not
            // channelTransTime. It fills channelTransTime, while the separate setTransTime fills
            // the terminal time.
            channelTransTime = transTime;
            return this;
        }

        /**
         * 商户自定义订单号
         */
        public Builder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        /**
         * 接入方内部流水号
         */
        public Builder setSequenceNo(String sequenceNo) {
            // No uniqueness check is made, so two requests built with the same sequence number are
            // not detected here.
            this.sequenceNo = sequenceNo;
            return this;
        }

        /**
         * 原交易流水号
         */
        public Builder setOriSequenceNo(String oriSequenceNo) {
            this.oriSequenceNo = oriSequenceNo;
            return this;
        }

        /**
         * 优惠前金额
         */
        public Builder setAmountSubTotal(long amountSubTotal) {
            // This and the amount setters below store the long as given, and no sum is checked.
            // For example, subtotal 1000, tax 100, tip 50, discount 0 and total 900 are all
            // accepted unchanged.
            this.amountSubTotal = amountSubTotal;
            return this;
        }

        /**
         * 总税额度
         */
        public Builder setAmountTotalTax(long amountTotalTax) {
            this.amountTotalTax = amountTotalTax;
            return this;
        }

        /**
         * 税率
         */
        public Builder setAmountTaxPercent(long amountTaxPercent) {
            // Percent fields are plain longs too, with no scaling or range check, so a value above
            // 100 or below 0 is stored as passed.
            this.amountTaxPercent = amountTaxPercent;
            return this;
        }

        /**
         * 手续费
         */
        public Builder setAmountOther(long amountOther) {
            this.amountOther = amountOther;
            return this;
        }

        /**
         * 小费
         */
        public Builder setAmountTip(long amountTip) {
            this.amountTip = amountTip;
            return this;
        }

        /**
         * 小费比例
         */
        public Builder setAmountTipPercent(long amountTipPercent) {
            this.amountTipPercent = amountTipPercent;
            return this;
        }

        /**
         * 优惠
         */
        public Builder setAmountDiscount(long amountDiscount) {
            this.amountDiscount = amountDiscount;
            return this;
        }

        /**
         * 优惠百分比
         */
        public Builder setAmountDiscountPercent(long amountDiscountPercent) {
            this.amountDiscountPercent = amountDiscountPercent;
            return this;
        }

        /**
         * 交易总金额
         */
        public Builder setAmountTotal(long amountTotal) {
            this.amountTotal = amountTotal;
            return this;
        }

        /**
         * 设置银行卡类型
         *
         * @return
         */
        public Builder setPaymentCard(PaymentCard type) {
            // Stores the code string from getCardType, so a null type throws NullPointerException
            // rather than clearing the field.
            this.paymentCard = type.getCardType();
            return this;
        }

        /**
         * 设置卡组织,VISA MASTER
         *
         * @return
         */
        public Builder setCardScheme(CardScheme type) {
            // Stores the code string from getCode; a null scheme throws NullPointerException, as
            // with the other typed setters.
            this.cardScheme = type.getCode();
            return this;
        }

        /**
         * 设置读卡方式
         *
         * @return
         */
        public Builder setReadCardType(ReadCardType type) {
            // Stores the string from getType of the given read method; null is not accepted
            // without an exception.
            this.readCardType = type.getType();
            return this;
        }

        /**
         * 设置国外支付平台
         *
         * @return
         */
        public Builder setPaymentPlatform(PaymentPlatform type) {
            // Stores the string from getPlatform; to leave paymentPlatform null, simply do not
            // call this method.
            this.paymentPlatform = type.getPlatform();
            return this;
        }

        /**
         * 设置国家码
         *
         * @return
         */
        public Builder setCountryCode(String code) {
            // Country and currency codes are free text here, with no format or length enforced.
            this.countryCode = code;
            return this;
        }

        /**
         * 设置币种
         *
         * @return
         */
        public Builder setCurrencyCode(String code) {
            this.currencyCode = code;
            return this;
        }

        /**
         * 带掩码的卡号
         *
         * @param bin 带掩码的卡号
         * @return
         */
        public Builder setCardNoMask(String bin) {
            // Stores the masked number exactly as given; this method does not alter the string, so
            // masking must be done before the call.
            this.cardNoMask = bin;
            return this;
        }

        /**
         * 设置交易时间
         *
         * @param time
         * @return
         */
        public Builder setTransTime(String time) {
            // Date and time are kept as separate strings with no parsing or format check. They sit
            // alongside the channel time and the offset set by setTerminalUtc, and nothing keeps
            // them consistent.
            this.transTime = time;
            return this;
        }

        /**
         * 设置交易日期
         *
         * @param date
         * @return
         */
        public Builder setTransDate(String date) {
            this.transDate = date;
            return this;
        }

        /**
         * 终端时区偏移值
         *
         * @param value
         * @return
         */
        public Builder setTerminalUtc(String value) {
            this.terminalUtc = value;
            return this;
        }

        /**
         * 设置批次号
         *
         * @param bath 批次号
         * @return
         */
        public Builder setBatchNo(String bath) {
            // Batch, trace and reference numbers are strings, so leading zeros survive as passed.
            this.batchNo = bath;
            return this;
        }

        /**
         * 设置流水号
         *
         * @param trace 流水号
         * @return
         */
        public Builder setTraceNo(String trace) {
            this.traceNo = trace;
            return this;
        }

        /**
         * 设置参考号
         *
         * @param refer 参考号
         * @return
         */
        public Builder setReferenceNo(String refer) {
            this.referenceNo = refer;
            return this;
        }

        /**
         * 设置授权码
         *
         * @param code 授权码
         * @return
         */
        public Builder setApprovalCode(String code) {
            this.approvalCode = code;
            return this;
        }

        /**
         * 收银员名字
         *
         * @param name 名字
         * @return
         */
        public Builder setCashierName(String name) {
            // Stored as given; an empty name and null are both kept.
            this.cashierName = name;
            return this;
        }

        /**
         * 设置电子小票
         *
         * @param bits Bitmap
         * @return
         */
        public Builder addReceiptImage(Bitmap bits) {
            //压缩图片
            Bitmap compressBitmap = BitmapUtils.imageCompressL(bits);
            // The compressed bitmap, not the original, is what gets encoded. The resulting Base64
            // text replaces any image set earlier by either overload.
            String imageBase64Str = BitmapUtils.bitmapToBase64(compressBitmap);
            this.imageBase64 = imageBase64Str;
            return this;
        }
        /**
         * 设置电子小票
         *
         * @param bits base64编码的字符串
         * @return
         */
        public Builder addReceiptImage(String bits) {
            // Takes text the caller has already Base64 encoded and stores it without decoding or
            // checking it, so any string passed here goes out as is.
            this.imageBase64 = bits;
            return this;
        }

        /**
         * 国外使用，设置AID
         *
         * @param value
         * @return
         */
        public Builder setAid(String value) {
            // AID, TSI and TVR are stored as plain strings with no format or length validation.
            this.aid = value;
            return this;
        }

        /**
         * 国外使用，设置交易状态信息
         *
         * @param value
         * @return
         */
        public Builder setTsi(String value) {
            this.tsi = value;
            return this;
        }

        /**
         * 国外使用，设置终端验证结果
         *
         * @param value
         * @return
         */
        public Builder setTvr(String value) {
            this.tvr = value;
            return this;
        }

        /**
         * 国外使用，设置交易结果
         *
         * @param outCome
         * @return
         */
        public Builder setOutCome(OutCome outCome) {
            // Stores the code from getCode of the given outcome; as with the other typed setters,
            // a null argument throws NullPointerException.
            this.outCome = outCome.getCode();
            return this;
        }

        /**
         * 国外支付使用，设置交易失败，错误描述信息
         *
         * @param value
         * @return
         */
        public Builder setErrorDesc(String value) {
            // Stored independently of outCome; nothing checks that an error text comes only with a
            // particular outcome.
            this.errorDesc = value;
            return this;
        }

        /**
         * 设置电子凭证标识
         *
         * @param value example：1
         * @return
         */
        public Builder setEReceiptFlag(long value) {
            // Kept as a long with no check. Zero is also the default, so an unset flag cannot be
            // told apart from an explicit 0.
            this.eReceiptFlag = value;
            return this;
        }

        /**
         * 设置备注
         *
         * @param value
         * @return
         */
        public Builder setRemark(String value) {
            this.remark = value;
            return this;
        }

        /**
         * 商品详细设置
         *
         * @param value List<ProductInfo>
         * @return
         */
        public Builder setProductDetails(List<ProductInfo> value) {
            // Replaces the whole list with the caller's own list object, not a copy. Later changes
            // by the caller show up in the built bean, and a following addProductInfo appends to
            // that same list; passing null clears it.
            this.items = value;
            return this;
        }

        /**
         * Creates the list lazily on first use, so items stays null when no product is ever added.
         * Calls append in order and allow duplicates and null entries.
         */
        public Builder addProductInfo(ProductInfo value) {
            if (this.items == null) {
                items = new ArrayList<ProductInfo>();
            }
            items.add(value);
            return this;
        }
    }

    /**
     * The bean's getters and setters from here act on the built object directly. The setters take
     * raw strings where the builder takes typed values, so no code conversion happens on this
     * path.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTransType() {
        return transType;
    }

    /**
     * Takes the string code itself, skipping the conversion that Builder.setTransType does from a
     * category.
     */
    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getChannelTid() {
        return channelTid;
    }

    public void setChannelTid(String channelTid) {
        this.channelTid = channelTid;
    }

    public String getChannelMid() {
        return channelMid;
    }

    public void setChannelMid(String channelMid) {
        this.channelMid = channelMid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public long getAmountSubTotal() {
        return amountSubTotal;
    }

    public void setAmountSubTotal(long amountSubTotal) {
        this.amountSubTotal = amountSubTotal;
    }

    public long getAmountTotalTax() {
        return amountTotalTax;
    }

    public void setAmountTotalTax(long amountTotalTax) {
        this.amountTotalTax = amountTotalTax;
    }

    public long getAmountTaxPercent() {
        return amountTaxPercent;
    }

    public void setAmountTaxPercent(long amountTaxPercent) {
        this.amountTaxPercent = amountTaxPercent;
    }

    public long getAmountOther() {
        return amountOther;
    }

    public void setAmountOther(long amountOther) {
        this.amountOther = amountOther;
    }

    public long getAmountTip() {
        return amountTip;
    }

    public void setAmountTip(long amountTip) {
        this.amountTip = amountTip;
    }

    public long getAmountTipPercent() {
        return amountTipPercent;
    }

    public void setAmountTipPercent(long amountTipPercent) {
        this.amountTipPercent = amountTipPercent;
    }

    public long getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(long amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public long getAmountDiscountPercent() {
        return amountDiscountPercent;
    }

    public void setAmountDiscountPercent(long amountDiscountPercent) {
        this.amountDiscountPercent = amountDiscountPercent;
    }

    public long getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(long amountTotal) {
        this.amountTotal = amountTotal;
    }

    public String getPaymentCard() {
        return paymentCard;
    }

    public void setPaymentCard(String paymentCard) {
        this.paymentCard = paymentCard;
    }

    public String getReadCardType() {
        return readCardType;
    }

    public void setReadCardType(String readCardType) {
        this.readCardType = readCardType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCardNoMask() {
        return cardNoMask;
    }

    public void setCardNoMask(String cardNoMask) {
        this.cardNoMask = cardNoMask;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getChannelTransTime() {
        return channelTransTime;
    }

    public void setChannelTransTime(String channelTransTime) {
        this.channelTransTime = channelTransTime;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTerminalUtc() {
        return terminalUtc;
    }

    public void setTerminalUtc(String terminalUtc) {
        this.terminalUtc = terminalUtc;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getTsi() {
        return tsi;
    }

    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    public String getTvr() {
        return tvr;
    }

    public void setTvr(String tvr) {
        this.tvr = tvr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getOriSequenceNo() {
        return oriSequenceNo;
    }

    public void setOriSequenceNo(String oriSequenceNo) {
        this.oriSequenceNo = oriSequenceNo;
    }

    /**
     * Returns null unless setPreEReceiptUuid ran after build, since the builder cannot fill this
     * field.
     */
    public String getPreEReceiptUuid() {
        return preEReceiptUuid;
    }

    /**
     * The only way to set preEReceiptUuid, because the builder has no matching field.
     */
    public void setPreEReceiptUuid(String preEReceiptUuid) {
        this.preEReceiptUuid = preEReceiptUuid;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getOutCome() {
        return outCome;
    }

    public void setOutCome(String outCome) {
        this.outCome = outCome;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    /**
     * Named geteReceiptFlag and seteReceiptFlag, keeping the field's lowercase e right after the
     * get or set prefix.
     */
    public long geteReceiptFlag() {
        return eReceiptFlag;
    }

    public void seteReceiptFlag(long eReceiptFlag) {
        this.eReceiptFlag = eReceiptFlag;
    }

    /**
     * Returns the list itself, not a copy, so changes through it alter this bean and, when shared,
     * the builder's list as well.
     */
    public List<ProductInfo> getItems() {
        return items;
    }

    /**
     * Stores the given list reference; null is allowed and prints as items=null in toString.
     */
    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Lists every field except imageBase64, so the encoded image text is left out of the
        // string. A null string field prints as 'null' inside quotes, and items uses the list's
        // own toString.
        return "UploadReceiptRequestBean{" +
                "appName='" + appName + '\'' +
                ", sequenceNo='" + sequenceNo + '\'' +
                ", transType='" + transType + '\'' +
                ", devSn='" + devSn + '\'' +
                ", channelTid='" + channelTid + '\'' +
                ", channelMid='" + channelMid + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", oriSequenceNo='" + oriSequenceNo + '\'' +
                ", preEReceiptUuid='" + preEReceiptUuid + '\'' +
                ", amountSubTotal=" + amountSubTotal +
                ", amountTotalTax=" + amountTotalTax +
                ", amountTaxPercent=" + amountTaxPercent +
                ", amountOther=" + amountOther +
                ", amountTip=" + amountTip +
                ", amountTipPercent=" + amountTipPercent +
                ", amountDiscount=" + amountDiscount +
                ", amountDiscountPercent=" + amountDiscountPercent +
                ", amountTotal=" + amountTotal +
                ", paymentCard='" + paymentCard + '\'' +
                ", cardScheme='" + cardScheme + '\'' +
                ", readCardType='" + readCardType + '\'' +
                ", paymentPlatform='" + paymentPlatform + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", cardNoMask='" + cardNoMask + '\'' +
                ", channelTransTime='" + channelTransTime + '\'' +
                ", transDate='" + transDate + '\'' +
                ", transTime='" + transTime + '\'' +
                ", terminalUtc='" + terminalUtc + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", traceNo='" + traceNo + '\'' +
                ", referenceNo='" + referenceNo + '\'' +
                ", approvalCode='" + approvalCode + '\'' +
                ", cashierName='" + cashierName + '\'' +
                ", aid='" + aid + '\'' +
                ", tsi='" + tsi + '\'' +
                ", tvr='" + tvr + '\'' +
                ", outCome='" + outCome + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                ", eReceiptFlag=" + eReceiptFlag +
                ", remark='" + remark + '\'' +
                ", items=" + items +
                '}';
    }
}
