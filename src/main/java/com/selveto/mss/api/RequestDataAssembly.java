/*
 * Builds the JSON body for a payment receipt upload from an UploadReceiptRequestBean, through one
 * lazily created shared instance. getPaymentRequestData writes a core set of transaction fields
 * and then, unless only required data is asked for on an e-receipt, the optional terminal, amount
 * breakdown, card and free-text fields. It then adds preEReceiptUuid and, when there are items,
 * the line items as an array. The result is the JSON string, or null if assembly throws.
 */
package com.selveto.mss.api;

import com.selveto.mss.api.model.ProductInfo;
import com.selveto.mss.api.model.UploadReceiptRequestBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RequestDataAssembly {

    private static RequestDataAssembly instance;

    /**
     * Creates the instance on first call; the null check is repeated inside the lock so two
     * threads that both pass the outer check still produce one instance.
     */
    public static RequestDataAssembly getInstance() {
        if (instance == null) {
            synchronized (RequestDataAssembly.class) {
                if (instance == null) {
                    instance = new RequestDataAssembly();
                }
            }
        }
        return instance;
    }

    /**
     * 组装支付接口数据
     */
    public String getPaymentRequestData(boolean isOnlyUploadRequiredData, UploadReceiptRequestBean requestBean) {
        // Any exception while filling the object is printed, and the method falls through to
        // return null, so callers must be ready for a null body.
        try {
            JSONObject jsonObject = new JSONObject();
            // Core fields are written whatever the flag says; with org.json, putting a null object
            // value removes the key, so null bean values leave their keys out of the body.
            jsonObject.put("appName", requestBean.getAppName());
            jsonObject.put("transType", requestBean.getTransType());
            jsonObject.put("sequenceNo", requestBean.getSequenceNo());
            jsonObject.put("amountTotal", requestBean.getAmountTotal());
            jsonObject.put("readCardType", requestBean.getReadCardType());
            jsonObject.put("currencyCode", requestBean.getCurrencyCode());
            jsonObject.put("channelTransTime", requestBean.getChannelTransTime());
            jsonObject.put("transTime", requestBean.getTransTime());
            jsonObject.put("transDate", requestBean.getTransDate());
            jsonObject.put("terminalUtc", requestBean.getTerminalUtc());
            jsonObject.put("cardNoMask", requestBean.getCardNoMask());
            jsonObject.put("orderNo", requestBean.getOrderNo());
            jsonObject.put("oriSequenceNo", requestBean.getOriSequenceNo());
            jsonObject.put("outCome", requestBean.getOutCome());
            jsonObject.put("ereceiptFlag", requestBean.geteReceiptFlag());

            // Optional fields are dropped only when both conditions hold: flag true with
            // eReceiptFlag 1 gives the core fields plus preEReceiptUuid and items, while flag true
            // with eReceiptFlag 0, or flag false with any eReceiptFlag, also writes the
            // devSn-to-remark block.
            if (isOnlyUploadRequiredData && requestBean.geteReceiptFlag() == 1) {//仅上传必要信息
                //不添加可选参数
            } else {
                jsonObject.put("devSn", requestBean.getDevSn());
                jsonObject.put("channelTid", requestBean.getChannelTid());
                jsonObject.put("channelMid", requestBean.getChannelMid());
                jsonObject.put("amountSubTotal", requestBean.getAmountSubTotal());
                jsonObject.put("amountTotalTax", requestBean.getAmountTotalTax());
                jsonObject.put("amountTaxPercent", requestBean.getAmountTaxPercent());
                jsonObject.put("amountOther", requestBean.getAmountOther());
                jsonObject.put("amountTip", requestBean.getAmountTip());
                jsonObject.put("amountTipPercent", requestBean.getAmountTipPercent());
                jsonObject.put("amountDiscount", requestBean.getAmountDiscount());
                jsonObject.put("amountDiscountPercent", requestBean.getAmountDiscountPercent());
                jsonObject.put("paymentCard", requestBean.getPaymentCard());
                jsonObject.put("cardScheme", requestBean.getCardScheme());
                jsonObject.put("paymentPlatform", requestBean.getPaymentPlatform());
                jsonObject.put("countryCode", requestBean.getCountryCode());
                jsonObject.put("batchNo", requestBean.getBatchNo());
                jsonObject.put("traceNo", requestBean.getTraceNo());
                jsonObject.put("referenceNo", requestBean.getReferenceNo());
                jsonObject.put("cashierName", requestBean.getCashierName());
                jsonObject.put("imageBase64", requestBean.getImageBase64());
                jsonObject.put("approvalCode", requestBean.getApprovalCode());
                jsonObject.put("aid", requestBean.getAid());
                jsonObject.put("tsi", requestBean.getTsi());
                jsonObject.put("tvr", requestBean.getTvr());
                jsonObject.put("errorDesc", requestBean.getErrorDesc());
                jsonObject.put("remark", requestBean.getRemark());
            }
            // preEReceiptUuid sits outside the branch, so both the full and the reduced body carry
            // it.
            jsonObject.put("preEReceiptUuid", requestBean.getPreEReceiptUuid());

            List<ProductInfo> productInfos = requestBean.getItems();
            // A null or empty item list leaves the items key out entirely rather than sending an
            // empty array.
            if (productInfos != null && !productInfos.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                // Each ProductInfo becomes one object in list order, and every item is written
                // with the same nine keys.
                for (ProductInfo productInfo : productInfos) {
                    JSONObject productObj = new JSONObject();
                    productObj.put("itemName", productInfo.getItemName());
                    productObj.put("quantity", productInfo.getQuantity());
                    productObj.put("unitPrice", productInfo.getUnitPrice());
                    productObj.put("amountDiscount", productInfo.getAmountDiscount());
                    productObj.put("lineAmount", productInfo.getLineAmount());
                    productObj.put("serviceStartTime", productInfo.getServiceStartTime());
                    productObj.put("serviceEndTime", productInfo.getServiceEndTime());
                    productObj.put("description", productInfo.getDescription());
                    productObj.put("remark", productInfo.getRemark());
                    jsonArray.put(productObj);
                }
                jsonObject.put("items", jsonArray);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
