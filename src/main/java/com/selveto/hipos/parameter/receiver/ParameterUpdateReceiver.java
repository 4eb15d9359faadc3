/*
 * Reacts to broadcasts. While any loaded IParameter reports a first startup and the guide page is
 * showing, every broadcast is ignored. Otherwise, for the parameter-update action it reads the
 * packageName and path extras and asks ShareParameterManager to save that file. When saving
 * finishes, it sends the result broadcast. Any other action is only logged.
 */
package com.selveto.hipos.parameter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selveto.hipos.parameter.GuideStateManager;
import com.selveto.hipos.parameter.ShareParameterManager;
import com.selveto.hipos.parameter.interfaces.IParameter;
import com.selveto.nexo.base.utils.ServiceUtils;

import timber.log.Timber;

/**
 * 参数更新广播接收器
 * 用于接收参数更新广播，并调用相应方法
 */
public class ParameterUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Timber.d("[Parameter], onReceive action=" + action);

        // True if at least one implementation reports a first startup; when no implementation is
        // loaded, anyMatch gives false and nothing is skipped on this ground.
        boolean isFirstStartup = ServiceUtils.loadServiceToList(IParameter.class).stream().anyMatch(IParameter::isFirstStartup);
        boolean isOnGuidePage = GuideStateManager.getInstance().isOnGuidePage();
        if (isFirstStartup && isOnGuidePage) {
            Timber.d("[Parameter], isFirstStartup and isOnGuidePage,ignore !!!");
            return;
        }
        // The constant is on the left, so a null action simply fails the match.
        if ("com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE".equals(action)) {
            String packageName = intent.getStringExtra("packageName");
            String path = intent.getStringExtra("path");
            Timber.d("[Parameter], onReceive packageName=" + packageName);
            Timber.d("[Parameter], onReceive path=" + path);
            // The result broadcast runs asynchronously, and only after saving completes normally;
            // an exceptional completion skips it.
            ShareParameterManager.getInstance().saveShareParameterFile(packageName, path).thenAcceptAsync(ret -> ShareParameterManager.getInstance().sendParameterUpdateResultBroadcast(ret));
        }
    }
}
