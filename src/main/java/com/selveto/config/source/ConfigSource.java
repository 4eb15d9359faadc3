/*
 * load imports configuration and reports its outcome as a ConfigUpdateStatus.
 */
package com.selveto.config.source;

import android.content.Context;

import com.selveto.config.bean.ConfigUpdateStatus;

public interface ConfigSource {
        void preLoad(Context context);

    // 加载配置源
    // 返回加载状态
    ConfigUpdateStatus load(Context context);
}
