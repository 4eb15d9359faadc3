/*
 * Keeps one process-wide USB executor, chosen by device model, and routes what it reads. Incoming
 * bytes go either to the pass-through interceptor or to a command stream parser, whose parsed
 * messages go to MessageRouter with a fresh request id. The shared UsbRespSender is passed along
 * so responses come back through write. enableCommunicate builds the executor under a lock, then
 * connects and reads on a worker thread. disableCommunicate unregisters, closes and clears it, so
 * the next enable builds a new one.
 */
package com.selveto.hyperterminal.transport.usb;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.communicate.NSDKUsbExecutor;
import com.selveto.hyperterminal.transport.usb.communicate.SerialUsbV3Executor;
import com.selveto.hyperterminal.transport.usb.communicate.UsbExecutor;
import com.selveto.hyperterminal.transport.usb.usbmultiple.EnableUsbConnectUtils;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import timber.log.Timber;

public class UsbCommunicationManager {

    private static volatile UsbCommunicationManager instance;
    private CommandStreamParser commandStreamParser;
    private boolean isCPOS = Build.MODEL.contains("X5"); 
    private boolean isX800 = Build.MODEL.contains("X800"); 
    private boolean isN750J = Build.MODEL.contains("N750J");
    private boolean isX70 = Build.MODEL.contains("X70");
    private boolean isP70 = Build.MODEL.contains("P70");
    /**
     * A model string containing any of these substrings selects the serial USB path, for example
     * any model name containing "P70".
     */
    private boolean isSerialUSB = isCPOS || isX800 || isN750J || isX70 || isP70;
    private volatile UsbExecutor usbExecutor; // use volatile is needed
    private Object executorLock = new Object();
    private UsbRespSender respSender = new UsbRespSender();

    private UsbCommunicationManager() {
    }

    public static UsbCommunicationManager getInstance() {
        if (null == instance) {
            synchronized (UsbCommunicationManager.class) {
                if (null == instance) {
                    instance = new UsbCommunicationManager();
                }
            }
        }
        return instance;
    }

    private void messageReceived(ChannelDataType dataType, String device, String data) {
        String requestId = UUIDUtils.uuid();
        Timber.v("------------onUsbMessageReceived:[%s-%s] %s", requestId, dataType, data);
        // The executor's simple class name is passed as the executor label, read from the field at
        // the time each message arrives.
        MessageRouter.getInstance().routeMessage(requestId, Channel.USB, usbExecutor.getClass().getSimpleName(), dataType, data, respSender);
    }

    public void write(ChannelDataType dataType, String string, FunctionVoid2<Integer, String> writeCallback) {
        // A local copy keeps the null check and the call on the same instance even if
        // disableCommunicate clears the field in between.
        UsbExecutor executor = usbExecutor;
        // Writes only when an executor exists and either USB connect is enabled or HiPOS is not
        // installed; otherwise nothing is sent and the callback is never invoked.
        if ((EnableUsbConnectUtils.isUsbConnectEnable() || !HiPOSUtils.isHiPOSInstalled()) && null != executor) {
            executor.write(dataType, string, writeCallback);
        }
    }

    public void enableCommunicate() {

        Timber.v("--------------------->USB enableChannel");
        synchronized (executorLock) {
             if (null == usbExecutor) {
                // The NSDK executor is used only on Newland devices outside the serial model list;
                // every other device gets SerialUsbV3Executor.
                if (!isSerialUSB && NSDKDeviceSDK.getInstance().isNewlandDevice()) {
                    usbExecutor = new NSDKUsbExecutor();
                } else {
                    usbExecutor = new SerialUsbV3Executor();
                }
                 usbExecutor.registerReadCallback(data -> {
                     Timber.v("receive usb msg：%s", ConvertUtils.bytes2HexString(data));
                     String serviceType = NullUtils.nullSafeGet(() ->
                             HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
                     // Pass-through applies only when the setting is on and the remembered
                     // PassThrough service type is non-empty and not "HiPOS"; all other input goes
                     // to the command parser.
                     if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType) && !"HiPOS".equals(serviceType)) {
                         PassThroughInterceptor.getInstance().interceptPassThroughRequest(UUIDUtils.uuid(),
                                 Channel.USB, getClass().getSimpleName(), data, respSender);
                     } else {
                         commandStreamParser.processData(data);
                     }
                 });
            }
        }
        // A new parser whose handler is messageReceived replaces the old one on every enable call,
        // even when the executor already existed.
        commandStreamParser = new CommandStreamParser(this::messageReceived);

        // Connect and read run on a worker thread so enable returns at once; a
        // NullPointerException here, for example when disable cleared the field before this ran,
        // is only printed.
        ThreadManager.execute(() -> {
            try {
                    usbExecutor.connect();
                    usbExecutor.read();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
    }


    public void disableCommunicate() {
        synchronized (executorLock) {
            if (null != usbExecutor) {
                usbExecutor.unregisterReadCallback();
                usbExecutor.close();
            }
            // Cleared under the same lock as creation, so the next enableCommunicate builds a
            // fresh executor.
            usbExecutor = null;
        }
        Timber.v("--------------------->USB disableChannel");
    }

}
