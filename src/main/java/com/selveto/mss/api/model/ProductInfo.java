/*
 * Plain data holder for one line of a sales detail list, filled and read only through its getters
 * and setters. Quantity, unit price, discount and line amount are longs with no check tying them
 * together, so the caller must keep lineAmount consistent. Service start and end times stay as
 * text in whatever form the caller sets.
 */
package com.selveto.mss.api.model;

/**
 * 销售明细中的一项。金额与单价同 UploadReceiptRequestBean 的金额一样为 long（最小货币单位），
 * 服务起止时间为文本。
 */
public class ProductInfo {
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 数量
     */
    private long quantity;
    /**
     * 单价
     */
    private long unitPrice;
    /**
     * 折扣金额
     */
    private long amountDiscount;
    /**
     * 行金额
     */
    private long lineAmount;
    /**
     * 服务开始时间
     */
    private String serviceStartTime;
    /**
     * 服务结束时间
     */
    private String serviceEndTime;
    /**
     * 描述
     */
    private String description;
    /**
     * 备注
     */
    private String remark;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * A long holds whole quantities only; fractional quantities cannot be represented.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    /**
     * Minor currency units, so a price of 12.50 is set as 1250.
     */
    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public long getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(long amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public long getLineAmount() {
        return lineAmount;
    }

    /**
     * Stored exactly as given; nothing here recomputes it from quantity, unitPrice or
     * amountDiscount.
     */
    public void setLineAmount(long lineAmount) {
        this.lineAmount = lineAmount;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    /**
     * Free text, neither parsed nor validated here; the same holds for the end time.
     */
    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
