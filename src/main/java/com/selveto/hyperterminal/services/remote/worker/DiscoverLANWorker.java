/*
 * Starts a LAN discovery round: a scan through LanScannerManager on the calling thread and, when
 * the broadcast-scan preference allows it, a discovery broadcast sent from the thread pool; doWork
 * runs this and reports success.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.transport.lan.discover.DiscoverLANBroadcastSender;
import com.selveto.hyperterminal.transport.lan.discover.scanner.LanScannerManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

import timber.log.Timber;

public class DiscoverLANWorker extends Worker {
    public DiscoverLANWorker(@NonNull Context context, @NonNull WorkerParameters workParam) {
        super(context, workParam);
    }

    /**
     * Created from the application's default preferences when the class is first loaded, and
     * shared by all callers.
     */
    public static SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());

    public static void doDiscover() {
        Timber.d("------------discover LAN work started.");
        LanScannerManager.getInstance().startLanScan();
        // A missing preference counts as enabled, so broadcasts go out until the setting is turned
        // off.
        if (sp.getBoolean(StringUtils.getString(R.string.preference_enable_broadcast_scan), true)) {
            ThreadManager.execute( () -> DiscoverLANBroadcastSender.getInstance().sendDiscoverBroadcast());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        doDiscover();
        return Result.success();
    }
}
