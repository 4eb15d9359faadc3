/*
 * Turns system USB broadcasts into state changes on the shared monitor: attach reports connected,
 * detach reports disconnected, and the USB_STATE action passes on its connected extra only when
 * the device SDK check passes.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import timber.log.Timber;

public class UsbBroadcastReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Timber.d("------------------1action:"+action);
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            UsbDevice device =  intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Builds the same four-digit uppercase hex VID/PID key used by the executor's block
            // list.
            String usbVidPid = String.format("VID_%04X&PID_%04X", device.getVendorId(), device.getProductId());
            if (NLUsbConstant.usbVidPidList.contains(usbVidPid)){
              if (HiPOSUtils.isHiPOSInstalled()){
                  
              }

            }
            if (device != null) {
                usbConnected(true);
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            // Any detach reports disconnected, even if other devices stay attached; listeners then
            // work out which devices are gone.
            usbConnected(false);
        }  else if ("android.hardware.usb.action.USB_STATE".equals(intent.getAction())) {
            if (NSDKDeviceSDK.getInstance().isNewlandDevice()){
                boolean connected = intent.getBooleanExtra("connected", false);
                usbConnected(connected);
            }
        }
    }

    /**
     * Both branches forward the flag unchanged to the monitor, which notifies the listeners.
     */
    private void usbConnected(boolean connected) {
        if (connected) {
            USBStateMonitor.getInstance().setUSBConnected(true);
        } else{
            USBStateMonitor.getInstance().setUSBConnected(false);
        }    
       
    }
}
