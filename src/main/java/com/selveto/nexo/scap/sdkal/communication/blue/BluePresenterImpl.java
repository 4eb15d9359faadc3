/*
 * Runs this device as a Bluetooth RFCOMM server through one shared instance. init makes the
 * adapter discoverable, blocks until one client connects, then stops listening. read then creates
 * the socket's streams and loops, handing each received chunk to a callback, while sendData writes
 * through the output stream that read created, so read must be running before sendData can
 * succeed. The isReading and isSending flags keep at most one read loop and one send going at a
 * time. When the peer closes the link and the START_SERVICE setting is on, read calls init again
 * to wait for a new client.
 */
package com.selveto.nexo.scap.sdkal.communication.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.sdkal.communication.BluePresenter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import timber.log.Timber;

public class BluePresenterImpl implements BluePresenter {
    /**
     * Service UUID published in the RFCOMM record by init; a client must connect with this same
     * UUID to be accepted.
     */
    public static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket socket;
    private DataOutputStream dataOutputStream;
    private BluetoothServerSocket bluetoothServerSocket;
    /**
     * Receive buffer reused by every pass of the read loop; each chunk is copied out at its exact
     * length before the callback sees it.
     */
    byte[] bytes = new byte[1024];

    /**
     * Volatile so the read loop sees release clearing it from another thread; release also closes
     * the socket, which ends a blocked read.
     */
    private volatile boolean isReading = false;
    private boolean isSending = false;

    private final static BluePresenterImpl instance = new BluePresenterImpl();

    private BluePresenterImpl() {
    }

    public static BluePresenterImpl getInstance() {
        return instance;
    }

    @Override
    public BluetoothDevice init() throws IOException {
        Timber.i("init");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothServerSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(
                BluePresenterImpl.class.getName(), uuid);
        try {
            // setScanMode is reached by reflection with setAccessible, and any reflection failure
            // is only printed, so init goes on with the current scan mode.
            if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                Method setScanMode = bluetoothAdapter.getClass().getDeclaredMethod("setScanMode", int.class);
                setScanMode.setAccessible(true);
                setScanMode.invoke(bluetoothAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Timber.i("start accept...");
        // Blocks until a client connects; the server socket is closed right after, so only this
        // one client is served until init runs again.
        socket = bluetoothServerSocket.accept();

        bluetoothServerSocket.close();
        Timber.i("socket:" + socket);

        if (!socket.isConnected()) {
            socket.connect();
        }
        return socket.getRemoteDevice();
    }

    /**
     * 发送数据
     *
     * @param bytes
     */
    @Override
    public boolean sendData(byte[] bytes) {
        synchronized (this) {
            if (isSending) {
                Log.d(BluePresenterImpl.class.getName(), "Sending,wait a moment！");
                return false;
            } else {
                isSending = true;
            }
        }
        // isSending is cleared before this early return so a later call is not refused as busy.
        if (socket == null || !socket.isConnected()) {
            isSending = false;
            return false;
        }
        try {
            // dataOutputStream is created by read, so this needs read to have run on the current
            // socket.
            dataOutputStream.write(bytes);
            dataOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            isSending = false;
        }
        return true;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        try {
            // The flags, stream and socket are only cleared and closed when init has created a
            // server socket.
            if (bluetoothServerSocket != null) {
                bluetoothServerSocket.close();
                isReading = false;
                isSending = false;
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                    dataOutputStream = null;
                }
                if (socket != null) {
                    socket.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     *  循环读取数据
     *
     * @param function
     */
    @Override
    public void read(FunctionVoid1<byte[]> function) {
        try {
            synchronized (this) {
                if (isReading) return;
                else isReading = true;
            }
            DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
            dataOutputStream = new DataOutputStream(socket.getOutputStream());
            // Each read blocks until data arrives, and only positive lengths reach the callback.
            while (isReading) {
                Timber.i("read");
                int len = dataInputStream.read(bytes);
                if (len > 0) {
                    byte[] command = Arrays.copyOf(bytes, len);
                    function.invoke(command);
                }

            }
        } catch (IOException exception) {
            exception.printStackTrace();
            // This message marks a socket closed from the peer side and is the only case that can
            // lead to reconnecting; any other error just ends reading.
            if ("bt socket closed, read return: -1".equals(exception.getMessage())) {
                Timber.i("read:" + exception.getMessage());
                // isReading is still true here only if release did not stop the loop, since
                // release clears it before closing the socket, so a deliberate release never
                // triggers init.
                if (isReading && ParamsUtils.getBoolean("START_SERVICE")) {
                    isReading = false;
                    isSending = false;
                    try {
                        // Flags are cleared first so later read and sendData calls are accepted;
                        // init blocks until a new client connects.
                        init();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                isReading = false;
            }
        }
    }
}
