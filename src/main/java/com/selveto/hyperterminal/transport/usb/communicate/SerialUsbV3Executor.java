/*
 * Drives USB serial links through a shared device manager singleton: connect registers the read
 * and permission callbacks, then keeps an existing link in one-to-one mode, asks the user to pick
 * among several devices, or enumerates attached devices and connects each probe-supported one
 * whose VID/PID key is not on the block list. Attach and detach notifications from the state
 * monitor connect new devices or drop those no longer attached, and start or stop discovery. A
 * permission grant reruns connect on a single daemon thread after advancing the pass counter,
 * which ends any enumeration loop still running. Changes to the UsbOneToOne parameter after its
 * first value trigger a close and reconnect, but only while some device is connected.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lxj.xpopup.XPopup;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.USBDiscoverManager;
import com.selveto.hyperterminal.transport.usb.UsbDevicePopup;
import com.selveto.hyperterminal.transport.usb.usbmultiple.EnableUsbConnectUtils;
import com.selveto.hyperterminal.transport.usb.usbmultiple.SerialUsbDeviceManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class SerialUsbV3Executor extends UsbExecutor {
    private boolean lastIsOne2One = true;
    
    /**
     * Identifies the current enumeration pass. Advancing it ends any older loop early.
     */
    private final AtomicInteger connectPass = new AtomicInteger();
    
    /**
     * Last UsbOneToOne value seen by the observer, compared against each new value to ignore
     * repeats; volatile because it is written from the observer and read across threads.
     */
    private volatile Boolean lastUsbOne2OneValue = null;
    
    /**
     * Makes the observer skip the first emitted value, which only records the starting setting and
     * never restarts anything.
     */
    private  boolean isFirst = true;
    
    /**
     * One thread, so permission-triggered reconnects run one after another and never overlap;
     * daemon, so it does not keep the process alive.
     */
    private final ExecutorService connectExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SerialUsbV3-Connect");
        t.setDaemon(true);
        return t;
    });
    
    private UsbManager usbManager = (UsbManager) Utils.getApp().getSystemService(Context.USB_SERVICE);

    public SerialUsbV3Executor() {

    // The parameter observer is attached on the UI thread and stays attached for the life of this
    // object.
    ThreadManager.executeOnUI(()-> ParameterApiManager.observeBoolean("UsbOneToOne")
            .observeForever(usbOne2One -> {
                    Boolean previousValue = lastUsbOne2OneValue;
                    lastUsbOne2OneValue = usbOne2One;
                    if (isFirst){
                        isFirst = false;
                        return;
                    }
                // Example: true followed by true returns here, while true followed by false goes
                // on to restart.
                if (usbOne2One.equals(previousValue)) {

                        return;
                    }
                    // Close, connect and the optional restart of discovery run off the UI thread;
                    // discovery restarts only when the new mode is one-to-one.
                    if (SerialUsbDeviceManager.getInstance().getConnectDeviceIds().size()>0) {
                        Timber.d("------------------->ConnectDeviceIds size:%s",SerialUsbDeviceManager.getInstance().getConnectDeviceIds().size());
                        ThreadManager.execute(()->{
                            close();
                            connect();
                            if (usbOne2One) {                                
                                USBDiscoverManager.getInstance().startDiscover();                                
                            }
                        });
                    } else {
                        // Forgetting the value makes the next emission count as a change even if
                        // it matches the current one.
                        lastUsbOne2OneValue=null;
                    }

            })

    );

    }

    @Override
    public boolean connect() {
        SerialUsbDeviceManager.getInstance().registreadCallback(readCallback);
        SerialUsbDeviceManager.getInstance().registPerminssionCallback(new SerialUsbDeviceManager.OnPermissionCallback() {
            @Override
            public void onPermissionGranted(UsbDevice device) {
                // The rerun goes to the connect thread, so it never runs at the same time as
                // another permission-triggered rerun.
                connectExecutor.execute(() -> {

                    // Advancing the pass also stops an enumeration loop still running on another
                    // thread before the new pass starts.
                    connectPass.incrementAndGet();

                    connect();
                });
            }

            @Override
            public void onPermissionDenied(UsbDevice device) {
            }
        });        
        // The mode defaults to true when the parameter is unset.
        boolean one2one = ParameterApiManager.getBoolean("UsbOneToOne",true);
        UsbSerialProber usbDefaultProber = UsbSerialProber.getDefaultProber();
        // One-to-one mode with a device already connected does nothing more; otherwise a shown
        // device picker takes over, and only when neither applies are devices enumerated.
        if (one2one && SerialUsbDeviceManager.getInstance().getConnectedDeviceCount()>0) {

            Timber.d("USB one-to-one mode enabled and device already connected");
        } else if (one2one && chooseUsbDevice(usbDefaultProber)) {
            Timber.d("USB one-to-one mode: the user chooses the device to connect");
        } else {

            // Taking a new pass number makes any older loop see a mismatch and stop before its
            // next device.
            int pass = connectPass.incrementAndGet();
            // 枚举所有设备
            Collection<UsbDevice> usbDevices = usbManager.getDeviceList().values();
            if (usbDevices != null && !usbDevices.isEmpty()) {
                Iterator<UsbDevice> iterator = usbDevices.iterator();
                // The loop also ends early once a newer pass or the permission callback advances connectPass.
                while (iterator.hasNext() && pass == connectPass.get()) {
                    UsbDevice usbDevice = iterator.next();
                    // 使用probeDevice快速检测设备是否支持
                    try {
                        // probeDevice returns null for devices with no matching serial driver, so
                        // those are skipped.
                        if (usbDefaultProber.probeDevice(usbDevice) != null) {
                            // Builds the block-list key as four-digit uppercase hex, e.g. vendor
                            // 0x12AB and product 0x00CD give VID_12AB&PID_00CD.
                            String vid = String.format("VID_%04X&PID_%04X",usbDevice.getVendorId(),usbDevice.getProductId());
                            if (!NLUsbConstant.usbVidPidBlackList.contains(vid)) {
                                // In one-to-one mode the count is rechecked for each device, so
                                // once a connection is counted the remaining devices are passed
                                // over.
                                if (one2one&& SerialUsbDeviceManager.getInstance().getConnectedDeviceCount()>0) {
                                    // 单模式，设备已连接，停止
                                }else {
                                    SerialUsbDeviceManager.getInstance().connectDeviceInternal(usbDevice);                                    
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A device that throws is logged and the loop moves on to the next one.
                        Timber.e(e, "Error probing USB device");
                    }
                }
            }
        }
        // Returns false on every path.
        return  false;    
    }

    /**
     * With several connectable devices attached and a screen to show it on, asks the user which one
     * to connect. True when the choice is shown.
     */
    private boolean chooseUsbDevice(UsbSerialProber usbDefaultProber) {
        List<UsbDevice> devices = new ArrayList<>();
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            String vid = String.format("VID_%04X&PID_%04X", usbDevice.getVendorId(), usbDevice.getProductId());
            if (usbDefaultProber.probeDevice(usbDevice) != null && !NLUsbConstant.usbVidPidBlackList.contains(vid)) {
                devices.add(usbDevice);
            }
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // With zero or one candidate, or no activity to show a dialog on, the caller falls back to
        // enumeration.
        if (devices.size() < 2 || topActivity == null) {
            return false;
        }
        // The popup is built on the UI thread and this method returns true before the user
        // answers; a cancelled choice connects nothing.
        ThreadManager.executeOnUI(() -> new XPopup.Builder(topActivity).asCustom(new UsbDevicePopup(topActivity, devices, (device, isCancel) -> {
            if (!isCancel) {
                SerialUsbDeviceManager.getInstance().connect(device);
            }
        })).show());
        return true;
    }

    @Override
    public void read() {
    }

    @Override
    public void write(ChannelDataType dataType, String data, FunctionVoid2<Integer, String> writeCallback) {
        // DISCOVER is sent as is. CASP_REQ is packed and routed by the payload's recipientPartyId.
        // CASP_RESP is passed on unpacked with its writeCallback. Other types are dropped without calling writeCallback.
        if (dataType == ChannelDataType.DISCOVER){
            SerialUsbDeviceManager.getInstance().sendDiscover(data);
        }else if (dataType == ChannelDataType.CASP_REQ){
            // A new parser per request frames the data, and the payload's recipientPartyId picks
            // the target device.
            CommandStreamParser reqParser =new CommandStreamParser();
            BaseExchangePayload baseExchangePayload = GsonUtils.fromJson(data, BaseExchangePayload.class);
            String sn = baseExchangePayload.recipientPartyId;
            SerialUsbDeviceManager.getInstance().startUsbTrans(sn,reqParser.pack(dataType,data),writeCallback);
        }else if (dataType == ChannelDataType.CASP_RESP){
            SerialUsbDeviceManager.getInstance().respTrans(dataType,data,writeCallback);
        }
    }
    

    /**
     * Left empty; the overridden write sends through the device manager and never reaches this
     * method.
     */
    @Override
    protected void writeData() {
    }

    @Override
    public void close() {
        // Disconnects every device and drops the permission receiver and callback; a later connect
        // registers the callbacks again.
        Timber.e("--------------------->USB Close");
        SerialUsbDeviceManager.getInstance().disconnectAllDevices();
        SerialUsbDeviceManager.getInstance().unregisterPermissionReceiver();
        SerialUsbDeviceManager.getInstance().unRegistPerminssionCallback();
    }

    @Override
    public void onUSBConnected() {
        // Auto-connect runs when the named package is not installed or the USB transport setting
        // is on, and then only if the enable flag is set.
        if (!AppUtils.isAppInstalled("com.selveto.hyperterminal") || TransportSettings.usbTransportEnable().get()){
            if (!EnableUsbConnectUtils.isUsbConnectEnable()){
                return;
            }
            UsbManager usbManager = (UsbManager) Utils.getApp().getSystemService(Context.USB_SERVICE);
            Collection<UsbDevice> values = usbManager.getDeviceList().values();
            // Devices already connected under their unique id are skipped, so repeated attach
            // events do not connect a device twice.
            for (UsbDevice device : values) {
                String deviceKey = SerialUsbDeviceManager.getInstance().getDeviceUniqueId(device);
                if (!SerialUsbDeviceManager.getInstance().isConnect(deviceKey) && UsbSerialProber.getDefaultProber().probeDevice(device)!=null) {
                    String vid = String.format("VID_%04X&PID_%04X",device.getVendorId(),device.getProductId());
                    if (!NLUsbConstant.usbVidPidBlackList.contains(vid)){
                        SerialUsbDeviceManager.getInstance().connectDeviceInternal(device);
                    }
                }
            }
        }
        // Reached unless the enable check returned early, so discovery also starts when the outer
        // condition was false.
        USBDiscoverManager.getInstance().startDiscover();
    }

    @Override
    public void onUSBDisconnected() {
        Timber.v("---------------onUSBDisconnected");
        UsbManager usbManager = (UsbManager) Utils.getApp().getSystemService(Context.USB_SERVICE);
        Collection<UsbDevice> values = usbManager.getDeviceList().values();
        // The list holds the manager's unique ids of devices still attached, in the same form as
        // the connected ids.
        List<String> vidPidList = new ArrayList<>();
        values.forEach(e->{
            String formatId = SerialUsbDeviceManager.getInstance().getDeviceUniqueId(e);
            vidPidList.add(formatId);
        });

        List<String> connectDeviceIds = SerialUsbDeviceManager.getInstance().getConnectDeviceIds();
        // Each connected id missing from the attached list belongs to an unplugged device and is
        // disconnected; ids still attached stay connected.
        for (String deviceId : connectDeviceIds) {
            if (!vidPidList.contains(deviceId)) {
                SerialUsbDeviceManager.getInstance().disconnectDevice(deviceId);
            }
        }
        
        // Discovery stops on any detach, even when other devices remain connected.
        USBDiscoverManager.getInstance().stopDiscover();
    }

}
