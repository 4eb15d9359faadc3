/*
 * Runs as a started service that, on Android 8.0 and later, goes foreground with a notification.
 * It then initializes transport, pass-through interception, the ESC print flag, device info and
 * Wi-Fi Direct, in that order, on one worker thread that first takes a partial wake lock. On the
 * main thread it logs Wi-Fi quality and a per-channel hotspot count immediately, then every 30 s,
 * and again on each RSSI change broadcast. onDestroy removes the notification, unregisters the
 * receiver, cancels the timer and releases the wake lock if it is held.
 */
package com.selveto.hyperterminal.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.data.setting.items.DeviceSupportESCPrint;
import com.selveto.hyperterminal.terminal.terminalinfo.DeviceInfoUpdateManager;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.nexo.base.R;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.stream.Collectors;

import timber.log.Timber;

public class HyperTerminalService extends Service {
    private BroadcastReceiver rssiReceiver;
    private Timer networkQualityTimer;
    /**
     * Assigned on the worker thread started in onCreate, so it can still be null when onDestroy
     * runs; the null check there covers that case.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only does work through onCreate.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("---------startService()");

        // From Android 8.0 a started background service must call startForeground promptly, and
        // the NotificationChannel API used in startForeground() only exists from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground();
        }
        // Steps run one after another on a single worker thread in the order written, which keeps
        // onCreate itself short.
        ThreadManager.execute(() -> {
            acquireWakeLock();

            TransportManager.getInstance().init();
            PassThroughInterceptor.getInstance().init();
            TransportManager.getInstance().printCurrentTransportStatus();
            escParamInitialize();
            startTerminalStatInfoCollect();
            WiFiDirectManager.getInstance().init(this);
            WiFiDirectManager.getInstance().register();
            WiFiDirectManager.getInstance().checkSupport();
        });


        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // 定义接收器
        IntentFilter filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        // Logs once right away; the returned timer is kept so onDestroy can cancel the 30 000 ms
        // repetition.
        startNetworkQualityAnalysis(wifiManager);
        networkQualityTimer = ThreadManager.executeWithInterval(30000, () -> startNetworkQualityAnalysis(wifiManager));
        // 注册广播接收器
        registerReceiver(rssiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 信号强度改变时调用
                Timber.d("RSSI change!");
                startNetworkQualityAnalysis(wifiManager);
            }
        }, filter);

        // TV端启动一个后台任务，每5秒输出一次存活日志
        if (DeviceUtils.isTv(Utils.getApp())) {
            // The loop has no exit condition, so it occupies the thread it runs on, logging every
            // 5 000 ms for as long as the process lives.
            ThreadManager.execute(() -> {
                while (true) {
                    Timber.d("------------Hypterterminal is alive");
                    SystemClock.sleep(5000);
                }
            });
        }


    }

    /**
     * Runs once per service creation: static device info first, then dynamic.
     */
    private void startTerminalStatInfoCollect() {
        DeviceInfoUpdateManager.getInstance().updateStaticInfo();
        DeviceInfoUpdateManager.getInstance().updateDynamicInfo();
    }

    /**
     * Only logs and stores nothing. getScanResults returns the results of the system's most recent
     * scan, since no scan is started here.
     */
    private void startNetworkQualityAnalysis(WifiManager wifiManager) {
        Timber.v("[NetworkQualityAnalysis]current SSID: %s, RSSI: %s, linkSpeed: %s",
                wifiManager.getConnectionInfo().getSSID(),
                wifiManager.getConnectionInfo().getRssi(),
                wifiManager.getConnectionInfo().getLinkSpeed());

        List<ScanResult> scanResults = wifiManager.getScanResults();
        Timber.v("[NetworkQualityAnalysis]%s hotspots scanned", scanResults.size());
        // Frequencies are sorted ascending so the logged array reads in order.
        int[] frequencies = scanResults.stream()
                .mapToInt(r -> r.frequency)
                .sorted().toArray();
        Timber.v("[NetworkQualityAnalysis]Frequency: %s", Arrays.toString(frequencies));

        // count scanned hotspots per channel
        HashMap<Integer, Integer> channelMapping = new HashMap<>();
        // Maps each frequency to a channel and counts hotspots per channel. For example, [2412,
        // 2437, 2437] gives {1=1, 6=2}, and every unknown frequency is counted under -1.
        Arrays.stream(frequencies).map(this::convertFrequencyToChannel)
                .forEach(channel -> channelMapping.put(channel, channelMapping.getOrDefault(channel, 0) + 1));

        // Entries are sorted by channel number for the log, one channel per newline-terminated
        // line.
        Timber.v("[NetworkQualityAnalysis]ChannelUsageMapping: %s", channelMapping.entrySet().stream()
                .sorted(Comparator.comparingInt(Map.Entry::getKey))
                .map(p -> "Channel[" + p.getKey() + "]: " + p.getValue() + "\n")
                .collect(Collectors.joining()));

    }

    /**
     * 2.4 GHz channels step 5 MHz from a base of 2407, so 2437 gives (2437 - 2407) / 5 = 6; 5 GHz
     * uses a base of 5000, so 5180 gives 36. 2484 is tested first because the formula would give
     * 77 / 5 = 15 instead of 14. Anything outside both ranges returns -1.
     */
    private int convertFrequencyToChannel(int freq) {
        if (freq == 2484) {
            // channel 14
            return 14;
        } else if (freq >= 2412 && freq <= 2484) {
            // 2.4 GHz band
            return (freq - 2407) / 5;
        } else if (freq >= 5170 && freq <= 5825) {
            // 5 GHz band
            return (freq - 5000) / 5;
        } else {
            return -1;
        }
    }

    /**
     * Probes only while the stored flag is unset, so once set it is not re-evaluated. Support
     * means a bonded device named Inner Printer. Bluetooth is switched on first because the bonded
     * list is empty while the adapter is off, and the result of enable() is printed to standard
     * output.
     */
    private void escParamInitialize() {
        if (DeviceSupportESCPrint.getInstance().get() == null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                System.out.println(bluetoothAdapter.enable());
            }
            boolean supportESCPrint = BluetoothAdapter.getDefaultAdapter().getBondedDevices().stream()
                    .anyMatch(item -> "Inner Printer".equals(item.getName()));
            DeviceSupportESCPrint.getInstance().set(supportESCPrint);
        }
    }

    /**
     * The app name serves as both channel id and name, so each service start reuses one channel;
     * creating a channel whose id already exists does not add a second one. The notification uses
     * id 1, and stopForeground(true) in onDestroy removes it.
     */
    private void startForeground() {
        // 获取NotificationManager实例
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // 定义NotificationChannel
        String name = getString(R.string.app_name);
        NotificationChannel notificationChannel = new NotificationChannel(name, name,
                NotificationManager.IMPORTANCE_HIGH);
        // 关闭通知灯
        notificationChannel.enableLights(false);
        // 关闭振动
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(Uri.parse("2"), null);
        // Creates this channel in the notification manager.需要先创建通知渠道
        notificationManager.createNotificationChannel(notificationChannel);
        // 将channelID与设置好的渠道绑定
        String channelID = notificationChannel.getId();

        // 定义Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                // 点击通知后自动取消
                .setAutoCancel(true)
                // 通知的主要内容或消息
                .setContentText(name + " is running in background")
                // 通知标题
                .setContentTitle(name)
                // Notification中的小图标，尺寸与形状依系统版本而不同
                .setSmallIcon(HiPOSUtils.isHiPOS() ?
                        com.selveto.nexo.scap.hyperterminal.core.R.mipmap.icon_notification : com.selveto.nexo.scap.hyperterminal.core.R.mipmap.icon_hipos_service_notify)
                // 通知产生的时间，会在通知信息里显示
                .setWhen(System.currentTimeMillis())
                // 设置该通知优先级
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // 非常驻通知
                .setOngoing(false)
                .setSound(null)
                // 通道id，为了向下兼容
                .setChannelId(channelID);

        // 立即发送通知消息
        startForeground(1, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // onCreate having completed.
        stopForeground(true);
        unregisterReceiver(rssiReceiver);
        networkQualityTimer.cancel();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    /**
     * The lock is kept in a field and released in onDestroy, or by its 24 h timeout
     * (24 × 60 × 60 × 1000 ms) if that comes first.
     */
    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // 创建部分唤醒锁，保持CPU运行，但屏幕可以关闭
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HyperTerminal:wake");

        // 获取唤醒锁
        wakeLock.acquire(24 * 60 * 60 * 1000L);
    }

}
