/*
 * Display payload for a shopping cart: line items in details plus totals, all held as strings,
 * tagged with the shopping-cart refId so it can travel inside CaspDisplayRefWrapper.
 */
package com.selveto.hiservices.device.display.refdata;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DisplayShoppingCartRefData extends CaspDisplayRefWrapper.BaseRefData {
    @Override
    public String getRefId() {
        return CaspDisplayRefWrapper.SHOPPING_CART_REF_ID;
    }

    /**
     * Starts empty and is not set by the constructor, so callers add items after construction.
     */
    public List<ShoppingCartBean> details = new ArrayList<>();

    public String received;
    public String discount;
    public String change;
    public String actualHarvest;

    public DisplayShoppingCartRefData(String received, String discount, String change, String actualHarvest) {
        this.received = received;
        this.discount = discount;
        this.change = change;
        this.actualHarvest = actualHarvest;
    }

    /**
     * One cart line; every value, including price and quantity, is a preformatted string.
     */
    public static class ShoppingCartBean {
        public String number;
        public String name;
        public String price;
        public String qty;
        public String subTotal;

        public ShoppingCartBean(String number, String name, String price, String qty, String subTotal) {
            this.number = number;
            this.name = name;
            this.price = price;
            this.qty = qty;
            this.subTotal = subTotal;
        }

        @Override
        public String toString() {
            return GsonUtils.toJson(this);
        }
    }

}
