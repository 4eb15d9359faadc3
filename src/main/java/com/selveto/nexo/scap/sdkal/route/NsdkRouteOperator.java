/*
 * Wraps the SDK route manager module in a lazily created, process-wide singleton that switches
 * multi-path routing on or off, adds and removes per-address routes for a network type, and lists
 * current routes. Each SDK call catches its exceptions and only logs them, so callers get no
 * failure signal. The static helpers translate between the names "Mobile", "Wifi" and "Ethernet",
 * the numeric type codes and NetWorkType values, and return null for anything else.
 */
package com.selveto.nexo.scap.sdkal.route;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.routemanager.NetWorkType;
import com.newland.nsdk.core.api.internal.routemanager.RouteInfo;
import com.newland.nsdk.core.api.internal.routemanager.RouteManager;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NsdkRouteOperator {

  /**
   * Volatile so the double-checked lock in getInstance never lets another thread see a partly
   * built instance.
   */
  private volatile static NsdkRouteOperator sInstance;
  private RouteManager mRouteManager;

  private NsdkRouteOperator() {
    // Fetched once, when the singleton is built; enableRoute does nothing when this is null.
    mRouteManager = (RouteManager) NSDKModuleManagerImpl.getInstance()
        .getModule("ROUTE_MANAGER");
  }

  public static NsdkRouteOperator getInstance() {
    // The first check skips locking on most calls; the second, inside the lock, stops two threads
    // that both saw null from each building an instance.
    if (sInstance == null) {
      synchronized (NsdkRouteOperator.class) {
        if (sInstance == null) {
          sInstance = new NsdkRouteOperator();
        }
      }
    }
    return sInstance;
  }

  public void enableRoute(boolean isEnable){
    if(mRouteManager != null){
      try {
        if(isEnable){
          mRouteManager.enableMultiPath();
        }else{
          mRouteManager.disableMultiPath();
        }
      } catch (NSDKException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        Timber.e(e, "Failed to enable/disable route: Cannot modify secure settings");
      } catch (SecurityException e) {
        e.printStackTrace();
        Timber.e(e, "Failed to enable/disable route: Permission denied");
      } catch (Exception e) {
        e.printStackTrace();
        Timber.e(e, "Failed to enable/disable route: Unknown error");
      }
    }
  }

  public void addRoute(String ip, NetWorkType netWorkType) {
    try {
      // Unlike enableRoute, a missing module here raises a NullPointerException, which the generic
      // Exception handler logs as an unknown error.
      mRouteManager.addRoute(ip, netWorkType);
    } catch (NSDKException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      Timber.e(e, "Failed to add route: Cannot modify secure settings");
    } catch (SecurityException e) {
      e.printStackTrace();
      Timber.e(e, "Failed to add route: Permission denied");
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e, "Failed to add route: Unknown error");
    }
  }

  public void removeRoute(String ip, NetWorkType netWorkType){
    try {
      mRouteManager.removeRoute(ip, netWorkType);
    } catch (NSDKException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      Timber.e(e, "Failed to remove route: Cannot modify secure settings");
    } catch (SecurityException e) {
      e.printStackTrace();
      Timber.e(e, "Failed to remove route: Permission denied");
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e, "Failed to remove route: Unknown error");
    }
  }

  public List<RouteInfo> getRouteList() {
    List<RouteInfo> routeInfoList = new ArrayList<>();
    try {
      // On an SDK failure or a missing module, the empty list created above is returned instead.
      routeInfoList = mRouteManager.getRouteList();
    } catch (NSDKException | NullPointerException e) {
      e.printStackTrace();
    }
    return routeInfoList;
  }

  public static NetWorkType getNetworkType(String tempStr) {
    // Matching is exact and case-sensitive, so "wifi" yields null; tempStr must not be null
    // because equals is called on it.
    if (tempStr.equals("Mobile")) {
      return NetWorkType.NET_WORK_MOBILE;
    } else if (tempStr.equals("Wifi")) {
      return NetWorkType.NET_WORK_WIFI;
    } else if (tempStr.equals("Ethernet")) {
      return NetWorkType.NET_WORK_ETHERNET;
    }
    return null;
  }

  public static NetWorkType getNetworkType(int code) {
    // Pairs with getNetworkTypeName: the code from NET_WORK_WIFI.getCode() maps back to
    // NET_WORK_WIFI, and unknown codes give null.
    if (code == NetWorkType.NET_WORK_MOBILE.getCode()) {
      return NetWorkType.NET_WORK_MOBILE;
    } else if (code == NetWorkType.NET_WORK_WIFI.getCode()) {
      return NetWorkType.NET_WORK_WIFI;
    } else if (code == NetWorkType.NET_WORK_ETHERNET.getCode()) {
      return NetWorkType.NET_WORK_ETHERNET;
    }
    return null;
  }

  public static String getNetworkTypeName(int code) {
    if (code == NetWorkType.NET_WORK_MOBILE.getCode()) {
      return "Mobile";
    } else if (code == NetWorkType.NET_WORK_WIFI.getCode()) {
      return "Wifi";
    } else if (code == NetWorkType.NET_WORK_ETHERNET.getCode()) {
      return "Ethernet";
    }
    return null;
  }
}
