/*
 * Holds process-wide SDK state and hands out service objects. The singleton is created eagerly
 * when the class loads, and its constructor starts a background thread that initializes the
 * document serializer. initRetailerManagerParam is meant to run before anything else. It passes
 * the LAN parameters, the device identifier and the logger into their static holders. The
 * event-notification callback is a static field with a no-op default, and each provide method
 * builds a fresh service object per call.
 */
package com.selveto.nexo.scap.retailer.sdk;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.LanExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.services.AdministrativeService;
import com.selveto.nexo.scap.retailer.sdk.services.DeviceService;
import com.selveto.nexo.scap.retailer.sdk.services.FinancialService;
import com.selveto.nexo.scap.retailer.sdk.services.HiService;
import com.selveto.nexo.scap.retailer.sdk.services.IAdministrativeService;
import com.selveto.nexo.scap.retailer.sdk.services.IDeviceService;
import com.selveto.nexo.scap.retailer.sdk.services.IFinancialService;
import com.selveto.nexo.scap.retailer.sdk.services.IHiService;
import com.selveto.nexo.scap.retailer.sdk.services.ISystemService;
import com.selveto.nexo.scap.retailer.sdk.services.SystemService;

/**
 * Retailer对外服务
 */
public class RetailerManager {

    /**
     * Returns the instance built during class initialization, so the first touch of this class
     * also starts the serializer thread.
     */
    public static RetailerManager getInstance() {
        return instance;
    }

    private static final RetailerManager instance = new RetailerManager();

    private RetailerManager() {
        // Nothing waits for this thread, so callers may run before serializer initialization
        // finishes.
        new Thread(DocumentWrapperSerializer::init).start();
    }

    //------------------------------ Param初始化配置 ----------------------------------//
    private boolean isParameterInitialized = false;

    /**
     * 必须先于所有其他行为调用<p>
     * 设置以下必要参数：<p>
     * 1. LAN连接参数
     * 2. 机器识别编号
     * 3. 日志
     */
    public static void initRetailerManagerParam(RetailerManagerParam param) {
        if (param == null) {
            throw new IllegalArgumentException("param cannot be null!");
        } else {
            // The flag is set before the parts are applied, so it stays true even if a later step
            // throws.
            getInstance().isParameterInitialized = true;
            // A null LAN parameter leaves the LAN executor as it was.
            if (param.getLanConnectParam() != null) {
                LanExchangeExecutor.initLanConnectExchangeExecutor(param.getLanConnectParam());
            }
            // A null or empty identification keeps the identifier already set, for example the
            // serial-based one from RetailerSDKInitializer.
            if (param.getIdentification() != null && !param.getIdentification().isEmpty()) {
                DeviceIdentifierUtils.setIdentifier(param.getIdentification());
            }
            // Always replaces the logger. A param built without a logger carries DefaultLogger, so
            // this swaps out the AndroidDefaultLogger installed at startup.
            Logger.setLoggerInterface(param.getLoggerInterface());
        }
    }

    /**
     * A no-op default lets getEventNotificationCallback be used without a null check, and the
     * setter's null rejection keeps it that way.
     */
    private static EventNotificationCallback eventNotificationCallback =eventNotificationParam -> {};

    /**
     * 设置事件通知回调
     *
     * @param callback 回调
     */
    public static void setOnEventNotificationCallback(EventNotificationCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null!");
        } else {
            eventNotificationCallback = callback;
        }
    }

    public static EventNotificationCallback getEventNotificationCallback() {
        return eventNotificationCallback;
    }

    //------------------------ 服务获取 -------------------------------//
    public static IDeviceService provideDeviceService() {
        return new DeviceService();
    }

    public static IFinancialService provideFinancialService() {
        return new FinancialService();
    }

    public static ISystemService provideSystemService() {
        return new SystemService();
    }

    public static IAdministrativeService provideAdministrativeService() {
        return new AdministrativeService();
    }

    public static IHiService provideHiService() {
        return new HiService();
    }

    //------------ End of 服务获取 -----------------------------//

    /**
     * 事件通知回调
     */
    @FunctionalInterface
    public interface EventNotificationCallback{
        void onNotification(EventNotificationParam eventNotificationParam);
    }
}
