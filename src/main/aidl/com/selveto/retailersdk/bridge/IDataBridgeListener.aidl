package com.selveto.retailersdk.bridge;

interface IDataBridgeListener {
    void onResult(String messageID, int code, String msg, String responseData);
}
