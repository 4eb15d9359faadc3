/*
 * Process-wide singleton that hands incoming requests to the exchange pipeline and applies setting
 * changes. Both dispatch overloads build an ExchangeContext from the request id, payload, channel
 * and source, then run a new ExchangeHandler on a ThreadManager task, so they return before
 * processing starts. setParameter accepts only keys that appear in the database or custom setting
 * sets. Database keys are stored as Setting rows, and custom keys also rewrite the
 * remembered-service records.
 */
package com.selveto.hyperterminal;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.controller.ExchangeHandler;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeContext;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.hiretailer.sdk.consts.HiRetailerSettingKeys;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;

public class HyperTerminalManager {
    /**
     * The instance is created eagerly at class load, and the private constructor keeps it the only
     * one.
     */
    private static HyperTerminalManager instance = new HyperTerminalManager();

    public static HyperTerminalManager getInstance() {
        return instance;
    }

    private HyperTerminalManager() {
    }

    public void dispatch(String requestId, Channel channel, String channelSource,
            String data, BaseChannelRespSender sender) {
        ThreadManager.execute(() -> {
            ExchangeHandler exchangeHandler = new ExchangeHandler(
                    new ExchangeContext(requestId, data, channel, channelSource));
            exchangeHandler.startProcess(sender);
        });
    }

    /**
     * This overload behaves like the String one but passes an already-built ExchangeRequest into
     * the context.
     */
    public void dispatch(String requestId, Channel channel, String channelSource,
                         ExchangeRequest data, BaseChannelRespSender sender){
        ThreadManager.execute(() -> {
            ExchangeHandler exchangeHandler = new ExchangeHandler(
                    new ExchangeContext(requestId, data, channel, channelSource));
            exchangeHandler.startProcess(sender);
        });
    }


    public boolean setParameter(String key, String value) {
        boolean isDbSettings =
                HiRetailerSettingKeys.SCAP_DB_SETTING_KEYS.contains(key);
        boolean isCustomSettings =
                HiRetailerSettingKeys.SCAP_SETTING_CUSTOM.contains(key);
        // An unknown key returns false with no writes; a key in both sets goes through both blocks
        // below.
        if (!isDbSettings && !isCustomSettings) {
            return false;
        }

        if (isDbSettings) {
            DatabaseManager.getInstance().doWithSettingsDao(dao -> {
                dao.insert(new Setting(key, value));
            });
        }

        if (isCustomSettings &&
                HiRetailerSettingKeys.SCAP_SETTING_CUSTOM.contains(key)) {
            HyperTerminalDatabase.doWithRememberServiceDao(dao -> {
                // 适配单透设置
                if (!HiRetailerSettingKeys.SCAP_SETTING_CUSTOM.contains(value)) {
                    RememberService lastRememberService
                            = dao.getRememberServiceByServiceType(value);
                    // 如果存在历史记录, 则删除
                    NullUtils.ifNotNullDo(
                            () -> lastRememberService, rememberService -> {
                                dao.delete(rememberService);
                            });
                } else {
                    // 清除所有非单透的记录, 只保留pass-through
                    dao.deleteExceptPassThrough();
                    // 仅本地通道时, 清空记录并写入 all 记录
                    if (TransportManager.getInstance().isOnlyLocalEnabled()) {
                        // With only the local channel enabled, every record is cleared, including
                        // the pass-through records kept just above, and a single "all" record for
                        // this device's identifier replaces them.
                        dao.delete();
                        RememberService rememberService = new RememberService();
                        rememberService.serviceId = "";
                        rememberService.serviceType = "all";
                        rememberService.sn = DeviceIdentifierUtils.getIdentifier();
                        rememberService.packageName = "";
                        rememberService.createTime = System.currentTimeMillis();
                        rememberService.screenId = 0;
                        rememberService.rememberStrategy = 2;
                        dao.insertOrUpdate(rememberService);
                    }
                }
            });
        }
        // A true result only means the key was recognised; the DAO blocks return nothing, so the
        // outcome of the writes is not reported here.
        return true;
    }
}
