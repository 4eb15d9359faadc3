/*
 * Base class for services, with a string-result callback and default hooks that subclasses
 * override: registerServiceTypeMapping returns null, the protocol version is "1.0.01", and the
 * latest-protocol flow is on.
 */
package com.selveto.hiservices.services.service;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

/**
 * @describe 服务，所有类型服务继承该类进行开发
 */
public abstract class HiServices {

    public interface CallBack {
        void onResult(String result, boolean endFlag);
    }

    public Context context;

    /**
     * This returns the application context from Utils and ignores the field, which only the
     * deprecated setter writes.
     */
    public Context getContext() {
        return Utils.getApp();
    }


    @Deprecated
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 此方法用于注册服务类型映射表
     * 上面标注的@HiServiceType为服务方法，为了不影响框架的业务类型，在这里可以做一个映射，映射的key是 @HiServiceType type
     * 并且如果不想注册的话，string对应的boolean值写false
     */
    public HashMap<String, Boolean> registerServiceTypeMapping() {
        return null;
    }

    /**
     * 此接口是用于获取当前能接入并处理成功的协议版本号.
     */
    public String getProtocolVersion() {
        return "1.0.01";
    }

    /**
     * 是否使用最新协议流程
     */
    public boolean isLatestProtocol() {
        return true;
    }
}
