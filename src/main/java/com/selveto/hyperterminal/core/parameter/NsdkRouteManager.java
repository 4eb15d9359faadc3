/*
 * Rebuilds the SDK route table from stored parameters. initRoute acts only when a
 * "RouteManageEnable" setting exists: it removes every route the operator currently reports and
 * disables routing. If the flag parses as true, it then adds one route per "RouteList" JSON entry
 * and re-enables routing only when that list is non-empty. getNetWorkType maps integer codes to
 * the three supported network types, and entries with other codes are skipped. A lock serialises
 * concurrent calls.
 */
package com.selveto.hyperterminal.core.parameter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.newland.nsdk.core.api.internal.routemanager.NetWorkType;
import com.newland.nsdk.core.api.internal.routemanager.RouteInfo;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.settingv2.connection.method.RouteBean;
import com.selveto.nexo.scap.sdkal.route.NsdkRouteOperator;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class NsdkRouteManager {
    private static volatile NsdkRouteManager instance;
    private final ReentrantLock initLock = new ReentrantLock();

    private NsdkRouteManager() {
    }

    public static NsdkRouteManager getInstance() {
        if (instance == null) {
            synchronized (NsdkRouteManager.class) {
                if (instance == null) {
                    instance = new NsdkRouteManager();
                }
            }
        }
        return instance;
    }

    public void initRoute() {
        initLock.lock();
        Timber.d("Starting Route Initialization...");
        try {
            Setting setting = DatabaseManager.getInstance().settingDao().getSetting("RouteManageEnable");
            if (setting != null) {
                // parseBoolean gives true only for "true" in any letter case; null or any other
                // text gives false, which leaves no routes and routing disabled.
                boolean routeManageEnable = Boolean.parseBoolean(setting.value);
                List<RouteInfo> routeInfoList = NsdkRouteOperator.getInstance().getRouteList();
                if (routeInfoList != null && !routeInfoList.isEmpty()) {
                    NsdkRouteOperator operator = NsdkRouteOperator.getInstance();
                    // Routes whose type code does not map are left in place, because removeRoute
                    // needs a NetWorkType.
                    routeInfoList.forEach(routeInfo -> {
                        NetWorkType netWorkType = getNetWorkType(routeInfo.getNetworkType());
                        if (netWorkType != null) {
                            operator.removeRoute(routeInfo.getAddress(), netWorkType);
                        }
                    });
                }
                NsdkRouteOperator.getInstance().enableRoute(false);
                if (routeManageEnable) {
                    List<RouteBean> routeList = GsonUtils.fromJson(ParameterApiManager.getString("RouteList", ""), GsonUtils.getListType(RouteBean.class));
                    if (routeList != null && !routeList.isEmpty()) {
                        for (RouteBean routeBean : routeList) {
                            // Entries with an empty type are skipped. A non-numeric type makes
                            // Integer.parseInt throw, which ends the loop in the catch below,
                            // keeping the routes added so far but leaving routing disabled.
                            if (TextUtils.isEmpty(routeBean.getNetworkType())) {
                                continue;
                            }
                            NetWorkType type = getNetWorkType(Integer.parseInt(routeBean.NetworkType));
                            if (type != null) {
                                NsdkRouteOperator.getInstance().addRoute(routeBean.IpAddress, type);
                            }
                        }
                        NsdkRouteOperator.getInstance().enableRoute(true);
                    }
                    Timber.d("Route Initialization completed.");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error during Route Initialization");
        } finally {
            initLock.unlock();
        }
    }

    /**
     * Returns null for any code that matches none of the three getCode() values, and callers treat
     * null as "skip this entry".
     */
    private NetWorkType getNetWorkType(int code) {
        if (code == NetWorkType.NET_WORK_WIFI.getCode()) {
            return NetWorkType.NET_WORK_WIFI;
        } else if (code == NetWorkType.NET_WORK_MOBILE.getCode()) {
            return NetWorkType.NET_WORK_MOBILE;
        } else if (code == NetWorkType.NET_WORK_ETHERNET.getCode()) {
            return NetWorkType.NET_WORK_ETHERNET;
        }
        return null;
    }
}
