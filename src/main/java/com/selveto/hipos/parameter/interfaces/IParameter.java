package com.selveto.hipos.parameter.interfaces;

import java.util.HashMap;

/**
 * 参数同步接口
 */
public interface IParameter {
    /**
     * 获取下载到eft文件后，预处理参数数据
     *
     * @param map 预处理后的数据，key值为标识，value值为具体的参数值
     */
    void onPreUpdate(HashMap<String, Object> map);

    /**
     * 版本2：获取下载到eft文件后，预处理参数数据
     *
     * @param map 预处理后的数据，key值为标识，value值为具体的参数值
     */
    void onPreUpdateV2(HashMap<String, Object> map);

    /**
     * 参数更新完成
     */
    void onUpdateCompleted();

    /**
     * 是否首次启动
     *
     * @return 是否首次启动
     */
    boolean isFirstStartup();
}
