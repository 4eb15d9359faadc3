/*
 * On HiPOS devices only, initialises five parameter-backed settings in a fixed order on a
 * background thread: NSDK route, payment protocol, device access, remember strategy and usage
 * mode. On other devices it does nothing. It runs after ParameterInitializer, and create returns a
 * placeholder without waiting for the work.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.hipos.parameter.ParameterInitializer;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.parameter.DeviceAccessManager;
import com.selveto.hyperterminal.core.parameter.NsdkRouteManager;
import com.selveto.hyperterminal.core.parameter.PaymentProtocolManager;
import com.selveto.hyperterminal.core.parameter.RememberStrategyManager;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.nexo.base.thread.ThreadManager;

import java.util.Arrays;
import java.util.List;

/**
 * 初始化设置参数
 */
public class SettingParamInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        if (HiPOSUtils.isHiPOS()) {
            // The five calls run one after another in a single task, so each starts only after the
            // previous one returns. create may return before any of them has finished.
            ThreadManager.execute(() -> {
                NsdkRouteManager.getInstance().initRoute();
                PaymentProtocolManager.getInstance().initPaymentProtocol();
                DeviceAccessManager.getInstance().initDeviceAccess();
                RememberStrategyManager.getInstance().initRememberStrategy();
                UsageModeManager.getInstance().initUsageMode();
            });
        }
        return new Object();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // ParameterInitializer runs first, so the managers start after the parameter store has
        // been initialised.
        return Arrays.asList(ParameterInitializer.class);
    }
}
