/*
 * Holds checkout-screen data for a custom display and writes it by hand into a JSON-shaped string.
 * The data is the received, discount, change and actualHarvest values, plus one line per cart
 * item. Every value is a String, so amounts arrive already formatted and are written out inside
 * quotes exactly as given. getRefId identifies this data as shoppingCart.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.refbean;

import com.selveto.hiservices.device.display.refdata.CaspDisplayRefWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算界面 定制化显示 结构
 */
public class DisplayShoppingCartRefData extends CaspDisplayRefWrapper.BaseRefData {
    /**
     * One cart line. All five values are plain strings, set through the constructor and left
     * public.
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
    }

    public String received;

    public String discount;

    public String change;

    public String actualHarvest;

    /**
     * Starts empty and is filled by callers adding ShoppingCartBean entries directly; the
     * constructor leaves it untouched.
     */
    public List<ShoppingCartBean> details = new ArrayList<>();

    public DisplayShoppingCartRefData(String received, String discount, String change, String actualHarvest) {
        super();
        this.received = received;
        this.discount = discount;
        this.change = change;
        this.actualHarvest = actualHarvest;
    }

    /**
     * Values are joined into the text by concatenation, so a null field appears as the quoted text
     * null. Example: received 100, discount 0, change 5 and actualHarvest 95 with no details give
     * {"received":"100","discount":"0","change":"5","actualHarvest":"95","details":[]}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{")
                .append("\"received\":")
                .append("\"" + received + "\"")
                .append(",")

                .append("\"discount\":")
                .append("\"" + discount + "\"")
                .append(",")
                
                .append("\"change\":")
                .append("\"" + change + "\"")
                .append(",")

                .append("\"actualHarvest\":")
                .append("\"" + actualHarvest + "\"")
                .append(",")

                .append("\"details\":[")

        ;

        // Each item is followed by a comma, and the final deleteCharAt removes the last one. The
        // isEmpty guard matters because with no items the last character is the opening bracket,
        // which would otherwise be deleted.
        if (!details.isEmpty()) {
            for (ShoppingCartBean detail : details) {
                stringBuilder.append("{")
                        .append("\"number\":")
                        .append("\"" + detail.number + "\"")
                        .append(",")

                        .append("\"name\":")
                        .append("\"" + detail.name + "\"")
                        .append(",")

                        .append("\"price\":")
                        .append("\"" + detail.price + "\"")
                        .append(",")

                        .append("\"qty\":")
                        .append("\"" + detail.qty + "\"")
                        .append(",")

                        .append("\"subTotal\":")
                        .append("\"" + detail.subTotal + "\"")

                        .append("}")
                        .append(",");
            }
            // 去掉最后一个','
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]")
                .append("}")

        ;

        return stringBuilder.toString();
    }

    @Override
    public String getRefId() {
        return "shoppingCart";
    }
}
