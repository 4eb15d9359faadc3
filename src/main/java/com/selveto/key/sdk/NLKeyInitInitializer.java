package com.selveto.key.sdk;

import android.content.Context;
import android.util.Log;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * NLKeyInit SDK 自动初始化类。
 *
 * <p>利用 AndroidX Startup 在应用冷启动阶段自动初始化 SDK，避免手动调用，防止遗漏。</p>
 *
 * <p><b>注意：</b>此类为 SDK 内部使用，由 AndroidX Startup 框架自动调用，开发者无需直接使用。</p>
 *
 * @see androidx.startup.Initializer
 */
public class NLKeyInitInitializer implements Initializer<IotPaymentManager> {

    private static final String TAG = "NLKeyInitInitializer";

    /**
     * 在 App 启动时自动调用的初始化方法。
     *
     * <p>此方法返回 IotPaymentManager 实例，完成 SDK 的全局状态初始化。</p>
     *
     * @param context Application Context（由 AndroidX Startup 自动注入）
     * @return IotPaymentManager 单例实例
     */
    @Override
    public IotPaymentManager create(Context context) {
        Log.d(TAG, "NLKeyInitSDK create");
        // Only stores the application context and creates the singleton. No network or key work
        // happens at startup.
        return IotPaymentManager.initInternal(context.getApplicationContext());
    }

    /**
     * SDK 的依赖声明。
     *
     * <p>返回空列表表示此 SDK 不依赖其他 Initializer</p>
     *
     * @return 空列表
     */
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // There are no dependencies, so Startup may run this before or after any other
        // initializer.
        return Collections.emptyList();
    }

}
