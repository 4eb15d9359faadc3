/*
 * Handles parameter-update callbacks from the parameter library. Both pre-update hooks decide
 * whether to show a full-screen prompt on the UI thread. Choosing instant update in that prompt
 * restarts either the kiosk activity or the core service, depending on the incoming Kiosk map.
 * When an update completes, the first-launch flag is cleared. On devices that pass the HiPOSUtils
 * check, the five managers then re-apply stored settings on a background task, and the UI either
 * opens the unattended screen or restarts.
 */
package com.selveto.hyperterminal.core.parameter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.RuntimeRestartUtils;
import com.selveto.hipos.parameter.interfaces.IParameter;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.util.HashMap;

import timber.log.Timber;

public class ParameterUpdateImpl implements IParameter {
    /**
     * Created lazily on the first prompt and reused, so later updates show the same overlay
     * window.
     */
    ParamterUpdateView paramterUpdateView;

    @Override
    public void onPreUpdate(HashMap<String, Object> parameter) {
        Timber.d("[Parameter], onPreUpdate...");
        // InstantUpdate may arrive as a Boolean or a String; String.valueOf followed by
        // parseBoolean handles both, e.g. "TRUE" gives true and "yes" gives false, and a missing
        // key means true.
        boolean instantUpdate = Boolean.parseBoolean(String.valueOf(parameter.getOrDefault("InstantUpdate", true)));
        String usageMode = (String) parameter.getOrDefault("UsageMode", "1");
        int currentMode = ParameterApiManager.getInteger("UsageMode");

        if (instantUpdate) {
            // No prompt is shown when either the current or the incoming usage mode is 2, the
            // value onUpdateCompleted treats as unattended.
            if (2 == currentMode || "2".equals(usageMode)) {
                return;
            }

            ThreadManager.executeOnUI(() -> {
                showParamterUpdateView(parameter);
            });
        }
    }

    @Override
    public void onPreUpdateV2(HashMap<String, Object> parameter) {
        Timber.d("[Parameter], onPreUpdateV2...");
        // Here InstantUpdate must be a String, and only the exact lowercase "true" shows the
        // prompt.
        String instantUpdate = (String) parameter.getOrDefault("InstantUpdate", "true");
        String usageMode = (String) parameter.getOrDefault("UsageMode", "1");
        int currentMode = ParameterApiManager.getInteger("UsageMode");

        if ("true".equals(instantUpdate)) {
            if (2 == currentMode || "2".equals(usageMode)) {
                return;
            }

            ThreadManager.executeOnUI(() -> {
                showParamterUpdateView(parameter);
            });
        }
    }

    private void showParamterUpdateView(HashMap<String, Object> parameter) {
        if (paramterUpdateView == null) {
            paramterUpdateView = new ParamterUpdateView(Utils.getApp());
        }

        // The listener is replaced on each call, so it captures the latest parameter map.
        paramterUpdateView.setInstantUpdateListener(v -> {
            boolean enabledKioskMode = false;

            // Kiosk mode comes from a nested "Kiosk" map holding a Boolean "KioskMode"; any other
            // shape keeps false and restarts the core service.
            Object kioskObject = parameter.get("Kiosk");
            if (kioskObject instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> kioskMap = (HashMap<String, Object>) kioskObject;
                Object kioskModeObject = kioskMap.get("KioskMode");
                if (kioskModeObject instanceof Boolean) {
                    enabledKioskMode = (Boolean) kioskModeObject;
                }
            }
            Timber.d("[Parameter], enabledKioskMode: %s", enabledKioskMode);
            if (enabledKioskMode) {
                RuntimeRestartUtils.restart(Utils.getApp(), RuntimeRestartUtils.RestartTarget.KIOSK_ACTIVITY);
            } else {
                RuntimeRestartUtils.restart(Utils.getApp(), RuntimeRestartUtils.RestartTarget.CORE_SERVICE);
            }
        });

        paramterUpdateView.show();
    }

    @Override
    public void onUpdateCompleted() {
        Timber.d("[Parameter], onUpdateCompleted...");
        // From now on isFirstStartup returns false.
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        if (HiPOSUtils.isHiPOS()) {
            ThreadManager.execute(() -> {
                NsdkRouteManager.getInstance().initRoute();
                PaymentProtocolManager.getInstance().initPaymentProtocol();
                DeviceAccessManager.getInstance().initDeviceAccess();
                RememberStrategyManager.getInstance().initRememberStrategy();
                UsageModeManager.getInstance().initUsageMode();
            });
            if (ParameterApiManager.getInteger("UsageMode") == 2) {
                boolean isUnattendedMode = ParameterApiManager.getInteger("UsageMode") == 2;
                if (isUnattendedMode) {
                    Intent intent = new Intent(Utils.getApp(), HyperTerminalActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Utils.getApp().startActivity(intent);
                }
            } else {
                boolean kioskEnable = ParameterApiManager.getBoolean("KioskMode");
                // In any mode other than 2, the unattended home screen is told to close by local
                // broadcast before restarting into kiosk or the core service according to
                // "KioskMode".
                Intent intent = new Intent("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
                LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
                if (kioskEnable) {
                    RuntimeRestartUtils.restart(Utils.getApp(), RuntimeRestartUtils.RestartTarget.KIOSK_ACTIVITY);
                } else {
                    RuntimeRestartUtils.restart(Utils.getApp(), RuntimeRestartUtils.RestartTarget.CORE_SERVICE);
                }
            }
        }
    }

    @Override
    public boolean isFirstStartup() {
        // Defaults to true until onUpdateCompleted has run once.
        return ParamsUtils.getBoolean("IS_FIRST_LAUNCH", true);
    }
}
