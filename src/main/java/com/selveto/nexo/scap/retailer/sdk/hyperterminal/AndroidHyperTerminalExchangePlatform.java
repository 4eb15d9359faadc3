/*
 * Exchange platform that puts two executors into the inherited executors collection, the AIDL one
 * first and then the HyperTerminal one, and reports a priority of 20.
 */
package com.selveto.nexo.scap.retailer.sdk.hyperterminal;

import com.selveto.nexo.scap.retailer.sdk.AndroidExchangePlatform;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.AidlExchangeExecutor;

/**
 * Android平台上的Hyperterminal信道交互平台
 */
public class AndroidHyperTerminalExchangePlatform extends AndroidExchangePlatform {

    public AndroidHyperTerminalExchangePlatform() {
        executors.add(AidlExchangeExecutor.getInstance());
        executors.add(HyperTerminalExchangeExecutor.getInstance());
    }

    @Override
    public int priority() {
        return 20;
    }
}
