/*
 * Sends a Bluetooth DISCOVER handshake, either to one configured target device or to a filtered
 * set of paired phones. doDiscover reads the Bluetooth mode and target from TransportSettings,
 * then either messages the target directly or passes the associated-device list to
 * discoverTerminals. discoverTerminals runs one manager task on the thread pool, which starts one
 * send task for each eligible device. The static isDiscovering flag stops a second round of sends
 * from starting until the first round has finished. doWork runs doDiscover and reports success.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.bt.spp.AssociateBluetoothDevice;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class DiscoverBluetoothWorker extends Worker {
    /**
     * Shared by every call in the process. compareAndSet sets it when a round starts, and the
     * manager task's finally block clears it, so a round that fails or is interrupted still lets
     * the next call run.
     */
    private static final AtomicBoolean isDiscovering = new AtomicBoolean(false);

    public DiscoverBluetoothWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void doDiscover() {
        Timber.i("startBTDiscover");
        //从机模式下，跳过后面的流程
        if (TransportSettings.bluetoothMode().get() == 2) {
            Timber.i("mode is SLAVE, skip discover!");
            return;
        }
        //判断是否配置了目标蓝牙设备
        String target = TransportSettings.bluetoothConnectTarget().get();
        // Only mode 0 needs a target here; other non-slave modes go on with an empty target
        // because they message every paired device instead.
        if (StringUtils.isEmpty(target) && TransportSettings.bluetoothMode().get() == 0) {
            Timber.i("no target!");
            return;
        }
        //查询所有已配对的终端
        List<AssociateBluetoothDevice> pairedTerminals = BluetoothSPPManager.getInstance().getAssociatedDevices();
        var tcDao = HyperTerminalDatabase.getInstance().terminalChannelDao();
        var btTerminals = tcDao.getTerminalChannelsByChannel(TerminalChannel.CHANNEL_BT);
        //主机模式：目标设备不在配对列表中时删除旧数据
        if (TransportSettings.bluetoothMode().get() == 0) {
            // If the configured address is not among the associated devices, every stored
            // Bluetooth terminal row is deleted; the DISCOVER message below is sent to the target
            // either way.
            if (pairedTerminals.stream().noneMatch(paired -> paired.address.equals(target)))
                tcDao.delete(btTerminals.toArray(new TerminalChannel[0]));
            //通知目标设备发送DiscoverPacket
            BluetoothSPPManager.getInstance().sendData(target, ChannelDataType.DISCOVER, DiscoverHandshakeBean.newBeanOnBTWithSelfInfo(true, false).toJSONString(true));

        } else {    //父机模式：遍历所有配对对象，通知监听设备
            discoverTerminals(pairedTerminals);
        }
    }

    //将独立的发送任务构建为一个限制并发的队列
    private static void discoverTerminals(List<AssociateBluetoothDevice> pairedTerminals) {
        // 使用一个AtomicBoolean来防止重复发起发现
        if (!isDiscovering.compareAndSet(false, true)) {
            Timber.i("Discovery already in progress, skip this call.");
            return;
        }
        // 使用计数信号量限制并发发现的最大线程数为2
        ThreadManager.execute(() -> {
            try {
                Timber.i("Starting discovery queue for %d devices", pairedTerminals.size());
                // 信号量初始化为2，代表同时只能有两个线程获取“执行权”，第三个线程需要等待
                Semaphore semaphore = new Semaphore(2);
                // The latch counts every paired device, including ones filtered out below, so each
                // skipped device must count itself down; with an empty list the count is 0 and
                // await returns at once. Example: 5 devices, 2 of them LE, give a count of 5, two
                // immediate countdowns and three send tasks.
                var latch = new CountDownLatch(pairedTerminals.size());
                for (var pairedTerminal : pairedTerminals) {
                    BluetoothDevice device = pairedTerminal.device;
                    // 过滤掉低功耗蓝牙设备
                    if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                        Timber.i("filtered by type: %s", pairedTerminal.name);
                        latch.countDown();
                        continue;
                    }

                    // 过滤掉Inner Printer设备
                    if ("Inner Printer".equalsIgnoreCase(device.getName())) {
                        Timber.i("filtered: %s", pairedTerminal.name);
                        latch.countDown();
                        continue;
                    }
                    var bluetoothClass = device.getBluetoothClass();
                    // A missing class maps to -1, which never equals PHONE_SMART, so such devices
                    // are filtered by the next check.
                    var deviceClass = bluetoothClass == null ? -1 : bluetoothClass.getDeviceClass();
                    //只保留智能手机类设备
                    if (deviceClass != BluetoothClass.Device.PHONE_SMART) {
                        Timber.i("filtered by class: %s", pairedTerminal.name);
                        latch.countDown();
                        continue;
                    }
                    // Each send runs as its own pool task, and the semaphore lets two of them send
                    // at once; in the three-task example, the third blocks in acquire until one of
                    // the first two finishes.
                    ThreadManager.execute(() -> {
                        try {
                            // 1. 请求线程执行权，如果此时已有2个线程在执行，则本次线程会在此处阻塞
                            semaphore.acquire();
                            // 2. 执行耗时的、可能产生异常的I/O操作
                            String target = StringUtils.isEmpty(pairedTerminal.address) ? pairedTerminal.name : pairedTerminal.address;
                            Timber.i("Connecting to %s for discovery", target);
                            BluetoothSPPManager.getInstance().sendData(target, ChannelDataType.DISCOVER,
                                    DiscoverHandshakeBean.newBeanOnBTWithSelfInfo(true, false).toJSONString(true));
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            Timber.e("Discovery task interrupted for %s", pairedTerminal.name);
                        } finally {
                            // 3. 无论成功还是失败，都必须在finally块中释放执行权
                            semaphore.release();
                            // Counting down in finally means the manager's await ends even when a
                            // send is interrupted.
                            latch.countDown();
                        }
                    });
                }
                // 等待所有子任务完成
                latch.await();
                Timber.i("All discovery tasks in this queue have finished.");

            } catch (InterruptedException e) {
                //恢复任务管理者线程的中断状态
                Thread.currentThread().interrupt();
                //记录任务管理者线程的中断的日志
                Timber.e("Discovery queue manager interrupted");
            } finally {
                // 无论成功还是失败，都必须重置标志位，以便下次可以执行
                isDiscovering.set(false);
            }
        });

    }

    @NonNull
    @Override
    public Result doWork() {
        // Success is returned whatever happened, and the per-device sends started by
        // discoverTerminals finish on pool threads after this returns.
        doDiscover();
        return Result.success();
    }
}
