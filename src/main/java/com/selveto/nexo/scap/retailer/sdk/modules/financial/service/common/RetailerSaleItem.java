/*
 * Represents one sold product line as a value that cannot change once built, created through the
 * nested Builder and turned into the Product6 message component. Quantity, amounts and tax are
 * held as strings. The Builder(Product6) constructor unwraps the amount wrappers into strings, and
 * toProduct wraps them again in ImpliedCurrencyAndAmount. A round trip therefore runs Product6,
 * Builder, build(), toProduct(). Instances only expose getters, so fields are fixed when build()
 * returns.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.Product6;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.UnitOfMeasure6Code;

import java.util.List;

/**
 * 零售商销售条目实体。
 */
public class RetailerSaleItem {

    private String productCode;
    private UnitOfMeasure6Code unitOfMeasure;
    private String productQuantity;
    private String unitPrice;
    private String productAmount;
    private String productDescription;

    /**
     * 扩展字段：税额
     */
    private String valueAddedTax;
    private String taxType;
    private List<DetailedAmount> retailerTaxes;

    /**
     * Private so that instances come only from Builder.build(), which assigns the fields directly.
     */
    private RetailerSaleItem() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductCode() {
        return productCode;
    }

    public UnitOfMeasure6Code getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getValueAddedTax() {
        return valueAddedTax;
    }

    public String getTaxType() {
        return taxType;
    }

    public List<DetailedAmount> getRetailerTaxes() {
        return retailerTaxes;
    }

    /**
     * 销售条目构建者，可以{@link Product6}作为参数构建
     */
    public static final class Builder {

        private String productCode;
        private UnitOfMeasure6Code unitOfMeasure;
        private String productQuantity;
        private String unitPrice;
        private String productAmount;
        private String productDescription;
        private String valueAddedTax;
        private String taxType;

        /**
         * Used by newBuilder() for an empty builder; the public constructor below seeds every
         * field from a Product6 instead.
         */
        private Builder() {
        }

        /**
         * Plain fields are copied directly, while the three amount wrappers are read through
         * NullUtils.nullSafeGet rather than dereferenced. A null product throws
         * NullPointerException at product.productCode, before any setter runs. The Product6
         * valueAddedTax and taxType go through productTax and productTaxType, whose names differ
         * from the fields.
         */
        public Builder(Product6 product) {
            productCode(product.productCode)
                    .unitOfMeasure(product.unitOfMeasure)
                    .productQuantity(product.productQuantity)
                    .unitPrice(NullUtils.nullSafeGet(() -> product.unitPrice.value))
                    .productAmount(NullUtils.nullSafeGet(() -> product.productAmount.value))
                    .productTax(NullUtils.nullSafeGet(() -> product.valueAddedTax.value))
                    .productTaxType(product.taxType)
                    .productDescription(product.productDescription);
        }

        public Builder productCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder unitOfMeasure(UnitOfMeasure6Code unitOfMeasure) {
            this.unitOfMeasure = unitOfMeasure;
            return this;
        }

        public Builder productQuantity(String productQuantity) {
            this.productQuantity = productQuantity;
            return this;
        }

        public Builder unitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder productAmount(String productAmount) {
            this.productAmount = productAmount;
            return this;
        }

        public Builder productDescription(String productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        /**
         * Named productTax but fills valueAddedTax, which toProduct writes back to
         * Product6.valueAddedTax.
         */
        public Builder productTax(String valueAddedTax) {
            this.valueAddedTax = valueAddedTax;
            return this;
        }

        public Builder productTaxType(String taxType) {
            this.taxType = taxType;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh item without any validation, so unset
         * fields stay null. The builder keeps its state, so calling build() twice, or again after
         * more setter calls, gives separate items.
         */
        public RetailerSaleItem build() {
            RetailerSaleItem param = new RetailerSaleItem();
            param.productCode = this.productCode;
            param.unitOfMeasure = this.unitOfMeasure;
            param.productQuantity = this.productQuantity;
            param.unitPrice = this.unitPrice;
            param.productAmount = this.productAmount;
            param.productDescription = this.productDescription;
            param.valueAddedTax = this.valueAddedTax;
            param.taxType = this.taxType;
            return param;
        }
    }

    /**
     * 转换为服务模块交付参数
     *
     * @return 服务模块交付参数
     */
    public Product6 toProduct() {
        // Each amount string is wrapped in a new ImpliedCurrencyAndAmount even when it is null, so
        // the Product6 always gets non-null unitPrice, productAmount and valueAddedTax wrappers.
        // Their value fields are what the Builder(Product6) constructor reads back.
        Product6 product6 = new Product6();
        product6.productCode = this.productCode;
        product6.unitOfMeasure = this.unitOfMeasure;
        product6.productQuantity = this.productQuantity;
        product6.unitPrice = new ImpliedCurrencyAndAmount(this.unitPrice);
        product6.productAmount = new ImpliedCurrencyAndAmount(this.productAmount);
        product6.productDescription = this.productDescription;
        product6.valueAddedTax = new ImpliedCurrencyAndAmount(this.valueAddedTax);
        product6.taxType = this.taxType;
        return product6;
    }
}
