/*
 * Stand-in for the device firmware's android.newland.AnalogSerialManager (the
 * "AnalogSerial_service" system service: the terminal's USB serial line), which only Newland
 * terminals carry: written from its callers in this tree.
 */
package android.newland;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The analog serial line of this machine: open() connects to 127.0.0.1 on the TCP port the system
 * property android.newland.analogserial.port names, and the bytes written and read are those of
 * that connection. Results are byte counts, or negative error codes: -1 not open or I/O error,
 * -2 bad serial parameters, -14 bad argument.
 */
public class AnalogSerialManager {
    static final String PORT_PROPERTY = "android.newland.analogserial.port";

    private Socket socket;

    /**
     * @return 0 when the line is open, -1 when it cannot be opened
     */
    public synchronized int open() {
        if (socket != null && !socket.isClosed()) {
            return 0;
        }
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null) {
            return -1;
        }
        try {
            Socket connection = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim()));
            connection.setTcpNoDelay(true);
            socket = connection;
            return 0;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /**
     * @param baudRate  the line speed
     * @param blockMode 0 for the default blocking behaviour
     * @param format    data bits, parity (N, O, E, M, S), stop bits and two flow-control flags,
     *                  e.g. "8N1NN"
     * @return 0 when the settings are valid for the line
     */
    public synchronized int setconfig(int baudRate, int blockMode, byte[] format) {
        if (format == null) {
            return -14;
        }
        String text = new String(format, StandardCharsets.US_ASCII);
        if (baudRate <= 0 || text.length() < 3
                || text.charAt(0) < '5' || text.charAt(0) > '8'
                || "NOEMS".indexOf(text.charAt(1)) < 0
                || (text.charAt(2) != '1' && text.charAt(2) != '2')) {
            return -2;
        }
        return socket == null ? -1 : 0;
    }

    /**
     * @param timeout 0 returns at once with what has arrived; more waits up to that many ms
     * @return the number of bytes read into buffer (0 when none came), or -1
     */
    public int read(byte[] buffer, int length, int timeout) {
        Socket connection = socket;
        if (connection == null) {
            return -1;
        }
        try {
            InputStream in = connection.getInputStream();
            int count = Math.min(length, buffer.length);
            if (timeout <= 0) {
                int available = in.available();
                if (available <= 0) {
                    return 0;
                }
                count = Math.min(count, available);
            } else {
                connection.setSoTimeout(timeout);
            }
            return in.read(buffer, 0, count);
        } catch (SocketTimeoutException e) {
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * @return the number of bytes written, or -1
     */
    public int write(byte[] data, int length, int timeout) {
        Socket connection = socket;
        if (connection == null) {
            return -1;
        }
        try {
            connection.getOutputStream().write(data, 0, Math.min(length, data.length));
            connection.getOutputStream().flush();
            return Math.min(length, data.length);
        } catch (IOException e) {
            return -1;
        }
    }

    public synchronized int close() {
        if (socket == null) {
            return 0;
        }
        try {
            socket.close();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            socket = null;
        }
    }
}
