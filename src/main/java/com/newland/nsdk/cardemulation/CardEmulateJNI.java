/*
 * Java bridge to the native cardemulation library: each card emulation, polling and reader
 * operation is a native method on one shared instance. Most calls return an int status, which the
 * polling code treats as success only when it is zero. Several calls fill caller-supplied arrays
 * or objects as out-parameters.
 */
package com.newland.nsdk.cardemulation;

import com.newland.nsdk.cardemulation.utils.EmulateCardConfig;
import com.newland.nsdk.cardemulation.utils.MagResult;
import com.newland.nsdk.cardemulation.utils.SysCardEmulateCallback;

public class CardEmulateJNI {

    static {
        // Runs once when the class is first used. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and no native method can be called.
        System.loadLibrary("cardemulation");
    }

    public static CardEmulateJNI instance;

    public static CardEmulateJNI getInstance() {
        if (null == instance) {
            synchronized (CardEmulateJNI.class) {
                if (null == instance) {
                    instance = new CardEmulateJNI();
                }
            }
        }

        return instance;
    }

    public native int startCardEmulate(int carType);

    public native int getCardEmulateStatus(int ceType, byte[] ceStatus);

    public native int setFilePath(String filePath);

    public native int cardEmulateEnd();

    public native int getCEState(int vendorKeyID, int[] ceState);

    public native int initCardEmulate();

    public native int registerCardEmulateEvent(int type, int event, SysCardEmulateCallback callback);

    public native int unregisterCardEmulateEvent(int type);

    public native int writeCardEmulateConfig(int type, byte[] config, int configLen, byte[] extra);

    public native int readCardEmulateCfg(int type, EmulateCardConfig config);

    public native int writeCardEmulateData(int fileType, byte[] data, int dataLen);

    public native int readCardEmulateData(int fileType, byte[] data, int dataLen, int[] outLen);

    public native int setDebugMode(int mode);

    public native int active();

    public native int startPolling(int cardType);

    /**
     * Fills hceState[0], readerState[0] and magResult in place rather than returning them, so
     * callers must pass arrays of at least one element.
     */
    public native int getPollingStatus(int[] hceState, int[] readerState, MagResult magResult);

    public native int stopPolling();

    public native void powerDownIC();

    public native void openRf();

    public native void resetInitFlag();

    public native void setNativeLogMode(int logMode);

}
