package com.newland.dockservice;

/*
 * Stand-in for the dock service app (package com.newland.dockservice, bound with the action
 * "com.newland.dockcontrol.client.bind"), which drives the dock the terminal sits on. It answers
 * the com.newland.nsdk.dock.DockClient calls of com.newland.nsdk.dock.Dock and its sub-managers on
 * this machine:
 * - a dock port (serial port or USB port) is the loopback TCP port named by the system property
 *   "dockservice.port.<portType>" (serial) or "dockservice.usb.<portType>" (USB): the device
 *   attached to that dock port is whatever listens there, and the bytes really travel both ways;
 * - tcpPortForward(port, true) listens on the loopback port named by "dockservice.forward.<port>"
 *   and relays each connection to this machine's port;
 * - getDockInfo(type) answers the system property "dockservice.info.<type>"; MAC addresses are this
 *   machine's;
 * - patch files are kept in the service's files folder, the log in memory (saved to a cache file on
 *   request), the other settings (CCID, Ethernet, Wi-Fi AP, debug) in memory.
 * No scanner is attached: startScan reports nothing.
 */

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.newland.nsdk.dock.DockClient;
import com.newland.nsdk.dock.DockException;
import com.newland.nsdk.dock.ScanCallback;
import com.newland.nsdk.dock.ServiceCallback;
import com.newland.nsdk.dock.model.DockStatus;
import com.newland.nsdk.dock.model.EthernetConfig;
import com.newland.nsdk.dock.model.USBInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DockService extends Service {
    private static final String TAG = "DockService";

    private final DockBinder binder = new DockBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.closeAll();
        super.onDestroy();
    }

    /**
     * A dock port: a loopback connection to the device attached to it.
     */
    private static final class Channel {
        private final Socket socket;
        private final InputStream in;
        private final OutputStream out;

        Channel(int port) throws IOException {
            socket = new Socket();
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 3000);
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final class DockBinder extends DockClient.Stub {
        private final Map<Integer, ServiceCallback> callbacks = new ConcurrentHashMap<>();
        private final Map<String, Channel> channels = new ConcurrentHashMap<>();
        private final Map<Integer, ServerSocket> forwards = new ConcurrentHashMap<>();
        private final List<String> log = Collections.synchronizedList(new ArrayList<>());
        private final List<String> blackList = new ArrayList<>();
        private final List<String> whiteList = new ArrayList<>();
        private final EthernetConfig ethernetConfig = new EthernetConfig();
        private int state = DockStatus.STATUS_DOCK_ENABLED | DockStatus.STATUS_INITIALIZED;
        private String boundDevice;
        private boolean dhcp = true;
        private boolean debugOpen;
        private int debugMode;
        private int debugLevel;
        private Date logDate = new Date();
        private int hidPortType = -1;
        private int wifiApChannel = 1;
        private int wifiApFilter;

        private void log(String line) {
            Log.d(TAG, line);
            log.add(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + line);
        }

        private void notifyState(Boolean connected) {
            for (ServiceCallback callback : callbacks.values()) {
                try {
                    callback.onStatusChanged(state);
                    if (connected != null) {
                        callback.onConnectionChanged(connected);
                    }
                } catch (RemoteException e) {
                    Log.w(TAG, "callback failed", e);
                }
            }
        }

        private synchronized void setState(int bits, boolean on, Boolean connected) {
            state = on ? state | bits : state & ~bits;
            notifyState(connected);
        }

        void closeAll() {
            for (Channel channel : channels.values()) {
                channel.close();
            }
            channels.clear();
            for (ServerSocket server : forwards.values()) {
                try {
                    server.close();
                } catch (IOException ignored) {
                }
            }
            forwards.clear();
        }

        // Service state and the bound dock

        @Override
        public synchronized int getState() {
            return state;
        }

        @Override
        public synchronized void bindDevice(String name) {
            log("bind device " + name);
            boundDevice = name;
        }

        @Override
        public synchronized boolean unbindDevice() {
            log("unbind device " + boundDevice);
            boolean wasBound = boundDevice != null;
            boundDevice = null;
            return wasBound;
        }

        @Override
        public synchronized String getBoundDevice() {
            return boundDevice;
        }

        @Override
        public void connect() {
            log("connect");
            setState(DockStatus.STATUS_CONNECTED, true, true);
        }

        @Override
        public void disconnect() {
            log("disconnect");
            setState(DockStatus.STATUS_CONNECTED, false, false);
        }

        @Override
        public void enable() {
            log("enable");
            setState(DockStatus.STATUS_DOCK_ENABLED, true, null);
        }

        @Override
        public void disable() {
            log("disable");
            setState(DockStatus.STATUS_DOCK_ENABLED | DockStatus.STATUS_CONNECTED, false, false);
        }

        @Override
        public int getDockInfo(int type, byte[] infos) {
            String info = System.getProperty("dockservice.info." + type);
            if (info == null) {
                return DockException.NDK_ERR_NOT_SUPPORT;
            }
            byte[] bytes = info.getBytes();
            int len = Math.min(bytes.length, infos.length);
            System.arraycopy(bytes, 0, infos, 0, len);
            return len;
        }

        @Override
        public void registerCallback(int pid, ServiceCallback callback) {
            if (callback == null) {
                return;
            }
            callbacks.put(pid, callback);
            // A new client learns the current state at once.
            int current = getState();
            try {
                callback.onStatusChanged(current);
                callback.onConnectionChanged(DockStatus.isStateOf(current, DockStatus.STATUS_CONNECTED));
            } catch (RemoteException e) {
                Log.w(TAG, "callback failed", e);
            }
        }

        @Override
        public void unregisterCallback(int pid) {
            callbacks.remove(pid);
        }

        @Override
        public void startScan(ScanCallback callback) {
            log("start scan: no scanner attached");
        }

        // CCID

        @Override
        public int setCcidOpen(boolean open) {
            log("ccid open " + open);
            setState(DockStatus.STATUS_CCID_OPEN, open, null);
            return 0;
        }

        @Override
        public int setCcidEnable(boolean enable) {
            log("ccid enable " + enable);
            setState(enable ? DockStatus.STATUS_CCID_ENABLE
                    : DockStatus.STATUS_CCID_ENABLE | DockStatus.STATUS_CCID_OPEN, enable, null);
            return 0;
        }

        @Override
        public synchronized int getCcidState() {
            return state & (DockStatus.STATUS_CCID_OPEN | DockStatus.STATUS_CCID_ENABLE);
        }

        // Cash box

        @Override
        public int openCashBox(int openMode, int delayMs) {
            if (delayMs < 0) {
                return DockException.NDK_ERR_PARA;
            }
            log("open cash box mode=" + openMode + " delay=" + delayMs);
            return 0;
        }

        // Ethernet

        @Override
        public synchronized int enableDhcp() {
            log("enable dhcp");
            dhcp = true;
            return 0;
        }

        @Override
        public synchronized boolean isDhcpEnabled() {
            return dhcp;
        }

        @Override
        public synchronized int getEthernetConfig(EthernetConfig config) {
            config.ipAddress = ethernetConfig.ipAddress;
            config.gateway = ethernetConfig.gateway;
            config.subnetMask = ethernetConfig.subnetMask;
            config.dns = ethernetConfig.dns;
            return 0;
        }

        @Override
        public synchronized int setEthernetConfig(EthernetConfig config) {
            if (config == null) {
                return DockException.NDK_ERR_PARA;
            }
            log("set ethernet " + config);
            ethernetConfig.ipAddress = config.ipAddress;
            ethernetConfig.gateway = config.gateway;
            ethernetConfig.subnetMask = config.subnetMask;
            ethernetConfig.dns = config.dns;
            dhcp = false;
            return 0;
        }

        @Override
        public int getMacAddress(byte[] mac) {
            String address = machineMac();
            if (address == null) {
                return DockException.NDK_ERR_NOT_SUPPORT;
            }
            byte[] bytes = address.getBytes();
            int len = Math.min(bytes.length, mac.length);
            System.arraycopy(bytes, 0, mac, 0, len);
            return len;
        }

        @Override
        public int tcpPortForward(int port, boolean enable) {
            log("tcp port forward " + port + " " + enable);
            ServerSocket old = forwards.remove(port);
            if (old != null) {
                try {
                    old.close();
                } catch (IOException ignored) {
                }
            }
            if (!enable) {
                return 0;
            }
            Integer dockPort = Integer.getInteger("dockservice.forward." + port);
            if (dockPort == null) {
                return DockException.NDK_ERR_NOT_SUPPORT;
            }
            final ServerSocket server;
            try {
                server = new ServerSocket(dockPort, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                return DockException.NDK_ERR_OPEN_DEV;
            }
            forwards.put(port, server);
            new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket from = server.accept();
                        Socket to = new Socket(InetAddress.getLoopbackAddress(), port);
                        pump(from, to);
                        pump(to, from);
                    } catch (IOException e) {
                        Log.d(TAG, "forward " + port + ": " + e);
                    }
                }
            }, "dock-forward-" + port).start();
            return 0;
        }

        private void pump(Socket from, Socket to) {
            new Thread(() -> {
                byte[] buffer = new byte[4096];
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                } catch (IOException ignored) {
                } finally {
                    try {
                        from.close();
                        to.close();
                    } catch (IOException ignored) {
                    }
                }
            }).start();
        }

        // Log

        @Override
        public synchronized int clearLog() {
            log.clear();
            logDate = new Date();
            return 0;
        }

        @Override
        public synchronized int openDebug(int debugMode, int debugLevel) {
            log("open debug mode=" + debugMode + " level=" + debugLevel);
            this.debugOpen = true;
            this.debugMode = debugMode;
            this.debugLevel = debugLevel;
            return 0;
        }

        @Override
        public synchronized int closeDebug() {
            log("close debug");
            debugOpen = false;
            return 0;
        }

        @Override
        public synchronized int getDebugStatus(int[] status) {
            status[0] = debugOpen ? 1 : 0;
            status[1] = debugMode;
            status[2] = debugLevel;
            return 0;
        }

        @Override
        public synchronized int getLogDate(String[] date) {
            date[0] = new SimpleDateFormat("yyyyMMdd", Locale.US).format(logDate);
            return 0;
        }

        @Override
        public int getLogFilePath(String[] filenames) {
            File file = new File(getCacheDir(), "dock.log");
            try (FileOutputStream os = new FileOutputStream(file)) {
                synchronized (log) {
                    for (String line : log) {
                        os.write((line + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                return DockException.NDK_ERR_WRITE;
            }
            filenames[0] = file.getPath();
            return 0;
        }

        // Patch files

        private File patchFile(String filename) {
            File dir = new File(getFilesDir(), "dockpatch");
            dir.mkdirs();
            return new File(dir, new File(filename).getName());
        }

        @Override
        public int checkPatchFile(String filepath) {
            File file = filepath == null ? null : new File(filepath);
            return file != null && file.isFile() && file.length() > 0 ? 0 : DockException.NDK_ERR_PARA;
        }

        @Override
        public int downloadPatchFile(String filename) {
            if (checkPatchFile(filename) != 0) {
                return DockException.NDK_ERR_PARA;
            }
            log("download patch " + filename);
            try (FileInputStream is = new FileInputStream(filename);
                 FileOutputStream os = new FileOutputStream(patchFile(filename))) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = is.read(buffer)) >= 0) {
                    os.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return DockException.NDK_ERR_WRITE;
            }
            return 0;
        }

        @Override
        public int deletePatchFile(String filename) {
            log("delete patch " + filename);
            return patchFile(filename).delete() ? 0 : DockException.NDK_ERR_PARA;
        }

        @Override
        public int getPatchFileLength(String filename) {
            File file = patchFile(filename);
            return file.isFile() ? (int) file.length() : DockException.NDK_ERR_PARA;
        }

        @Override
        public int installPatchFile(String filename, boolean resetflag) {
            if (!patchFile(filename).isFile()) {
                return DockException.NDK_ERR_PARA;
            }
            log("install patch " + filename + " reset=" + resetflag);
            return 0;
        }

        @Override
        public int listPatchFiles(List<String> filenames) {
            String[] names = patchFile("x").getParentFile().list();
            if (names != null) {
                Collections.addAll(filenames, names);
            }
            return 0;
        }

        // Serial and USB ports

        private int open(String key, boolean reset) {
            Channel channel = channels.get(key);
            if (channel != null) {
                if (!reset) {
                    return 0;
                }
                channels.remove(key).close();
            }
            Integer port = Integer.getInteger("dockservice." + key);
            if (port == null) {
                return DockException.NDK_ERR_NO_DEVICES;
            }
            try {
                channels.put(key, new Channel(port));
            } catch (IOException e) {
                log("open " + key + " failed: " + e);
                return DockException.NDK_ERR_OPEN_DEV;
            }
            log("open " + key);
            return 0;
        }

        private int close(String key) {
            Channel channel = channels.remove(key);
            if (channel != null) {
                channel.close();
                log("close " + key);
            }
            return 0;
        }

        private int flush(String key) {
            Channel channel = channels.get(key);
            if (channel == null) {
                return DockException.NDK_ERR_OPEN_DEV;
            }
            try {
                channel.in.skip(channel.in.available());
            } catch (IOException e) {
                return DockException.NDK_ERR_READ;
            }
            return 0;
        }

        private int read(String key, int maxLen, int timeout, byte[] data) {
            Channel channel = channels.get(key);
            if (channel == null) {
                return DockException.NDK_ERR_OPEN_DEV;
            }
            try {
                channel.socket.setSoTimeout(Math.max(timeout, 1));
                int n = channel.in.read(data, 0, Math.min(maxLen, data.length));
                if (n < 0) {
                    // The device has gone: the port must be opened again.
                    close(key);
                    return DockException.NDK_ERR_READ;
                }
                return n;
            } catch (SocketTimeoutException e) {
                return 0;
            } catch (IOException e) {
                close(key);
                return DockException.NDK_ERR_READ;
            }
        }

        private int readLength(String key) {
            Channel channel = channels.get(key);
            if (channel == null) {
                return DockException.NDK_ERR_OPEN_DEV;
            }
            try {
                return channel.in.available();
            } catch (IOException e) {
                return DockException.NDK_ERR_READ;
            }
        }

        private int write(String key, int len, byte[] data) {
            Channel channel = channels.get(key);
            if (channel == null) {
                return DockException.NDK_ERR_OPEN_DEV;
            }
            try {
                channel.out.write(data, 0, len);
                channel.out.flush();
                return len;
            } catch (IOException e) {
                close(key);
                return DockException.NDK_ERR_WRITE;
            }
        }

        @Override
        public int openPort(int portType, String config) {
            log("serial config " + portType + ": " + config);
            return open("port." + portType, false);
        }

        @Override
        public int openPortWithReset(int portType, String config) {
            log("serial config " + portType + ": " + config);
            return open("port." + portType, true);
        }

        @Override
        public int closePort(int portType) {
            return close("port." + portType);
        }

        @Override
        public int flushPort(int portType) {
            return flush("port." + portType);
        }

        @Override
        public int readPort(int portType, int maxLen, int timeout, byte[] data) {
            return read("port." + portType, maxLen, timeout, data);
        }

        @Override
        public int getPortReadLength(int portType) {
            return readLength("port." + portType);
        }

        @Override
        public int writePort(int portType, int len, byte[] data) {
            return write("port." + portType, len, data);
        }

        @Override
        public int getUsbCount() {
            int count = 0;
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("dockservice.usb.")) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public int getUsbInfo(int portType, USBInfo usbInfo) {
            if (System.getProperty("dockservice.usb." + portType) == null) {
                return DockException.NDK_ERR_NO_DEVICES;
            }
            usbInfo.deviceType = portType == getHidPortType() ? USBInfo.USB_TYPE_HID : USBInfo.USB_TYPE_SERIAL;
            usbInfo.count = 1;
            return 0;
        }

        @Override
        public int getUsbOnlineStatus(int portType) {
            return System.getProperty("dockservice.usb." + portType) != null ? 0 : -1;
        }

        @Override
        public int openUsb(int portType, int usbInterface) {
            return open("usb." + portType, false);
        }

        @Override
        public int openUsbWithReset(int portType, int usbInterface) {
            return open("usb." + portType, true);
        }

        @Override
        public int closeUsb(int portType, int usbInterface) {
            return close("usb." + portType);
        }

        @Override
        public int flushUsb(int portType, int usbInterface) {
            return flush("usb." + portType);
        }

        @Override
        public int readUsb(int portType, int usbInterface, int maxLen, int timeout, byte[] data) {
            return read("usb." + portType, maxLen, timeout, data);
        }

        @Override
        public int getUsbReadLength(int portType, int usbInterface) {
            return readLength("usb." + portType);
        }

        @Override
        public int writeUsb(int portType, int usbInterface, int len, byte[] data) {
            return write("usb." + portType, len, data);
        }

        @Override
        public synchronized int openHid(int portType, int usbInterface) {
            log("open hid " + portType);
            hidPortType = portType;
            return 0;
        }

        @Override
        public synchronized int closeHid(int portType, int usbInterface) {
            log("close hid " + portType);
            if (hidPortType == portType) {
                hidPortType = -1;
            }
            return 0;
        }

        @Override
        public synchronized int getHidPortType() {
            return hidPortType;
        }

        // Wi-Fi AP

        @Override
        public int openWifiAp() {
            log("open wifi ap");
            return 0;
        }

        @Override
        public int closeWifiAp() {
            log("close wifi ap");
            return 0;
        }

        @Override
        public int getWifiApMac(String[] mac) {
            mac[0] = machineMac();
            return mac[0] != null ? 0 : DockException.NDK_ERR_NOT_SUPPORT;
        }

        @Override
        public synchronized int getWifiApChannel() {
            return wifiApChannel;
        }

        @Override
        public synchronized int setWifiApChannel(int channel) {
            if (channel <= 0) {
                return DockException.NDK_ERR_PARA;
            }
            wifiApChannel = channel;
            return 0;
        }

        @Override
        public synchronized int getWifiApFilter() {
            return wifiApFilter;
        }

        @Override
        public synchronized int setWifiApFilter(int mode) {
            wifiApFilter = mode;
            return 0;
        }

        @Override
        public int getWifiApDeviceList(List<String> devices) {
            // Nothing joins the stand-in's access point.
            return 0;
        }

        /**
         * getflag/type 0 is the black list, 1 the white list; opt 0 adds the entries, 1 removes them.
         */
        @Override
        public synchronized int getBlackWhiteList(int getflag, List<String> list) {
            list.addAll(getflag == 0 ? blackList : whiteList);
            return 0;
        }

        @Override
        public synchronized int setBlackWhiteList(int opt, int type, String[] data) {
            List<String> list = type == 0 ? blackList : whiteList;
            for (String entry : data) {
                list.remove(entry);
                if (opt == 0) {
                    list.add(entry);
                }
            }
            return 0;
        }

        private String machineMac() {
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    byte[] hw = nif.getHardwareAddress();
                    if (hw != null && hw.length == 6) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hw) {
                            sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                        }
                        return sb.toString();
                    }
                }
            } catch (IOException ignored) {
            }
            return null;
        }
    }
}
