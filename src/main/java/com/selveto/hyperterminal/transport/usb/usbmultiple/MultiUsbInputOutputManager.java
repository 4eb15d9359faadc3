package com.selveto.hyperterminal.transport.usb.usbmultiple;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

/**
 * Reads one serial USB port on its own thread and hands every chunk to the listener. Writes go
 * through one writer thread in the order they were given, so writeAsync and writeSync never
 * interleave on the port. A read error (the port was closed or unplugged) ends the reading and is
 * reported to onRunError, as is an error of an asynchronous write.
 */
public class MultiUsbInputOutputManager {

    private static final int READ_BUFFER_SIZE = 4096;

    public enum State {
        STOPPED,
        STARTING,
        RUNNING
    }

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort serialPort;
    private final Listener listener;
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "MultiUsbWriter"));
    private volatile State state = State.STOPPED;
    private int writeTimeout = 0;

    public MultiUsbInputOutputManager(UsbSerialPort serialPort, Listener listener) {
        this.serialPort = serialPort;
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void start() {
        state = State.STARTING;
        new Thread(this::runRead, "MultiUsbReader").start();
    }

    public void writeAsync(byte[] data) {
        writeExecutor.execute(() -> {
            try {
                serialPort.write(data, writeTimeout);
            } catch (IOException e) {
                listener.onRunError(e);
            }
        });
    }

    /**
     * Waits until the data is written. False when that takes longer than timeout; a write error is
     * thrown.
     */
    public boolean writeSync(byte[] data, long timeout, TimeUnit unit) throws Exception {
        Future<?> future = writeExecutor.submit(() -> {
            serialPort.write(data, writeTimeout);
            return null;
        });
        try {
            future.get(timeout, unit);
            return true;
        } catch (TimeoutException e) {
            future.cancel(true);
            return false;
        }
    }

    private void runRead() {
        state = State.RUNNING;
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        try {
            while (state == State.RUNNING) {
                int length = serialPort.read(buffer, 0);
                if (length > 0) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (Exception e) {
            Timber.w("usb read stopped: %s", e.getMessage());
            listener.onRunError(e);
        } finally {
            state = State.STOPPED;
            writeExecutor.shutdown();
        }
    }
}
