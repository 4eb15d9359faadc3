package com.selveto.retailersdk.bridge;

import com.selveto.retailersdk.bridge.IDataBridgeListener;

interface IDataBridge {
    void onDataArrived(String messageID, String requestData, int timeout, IDataBridgeListener listener);
}
