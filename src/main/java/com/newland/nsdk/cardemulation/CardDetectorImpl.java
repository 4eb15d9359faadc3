/*
 * Polls the terminal's card reader on a background thread and reports what it finds through a
 * PollingCardsListener. pollingCards checks the device and its arguments, claims the shared
 * polling flag and starts native polling. It then spawns a thread that queries CardEmulateJNI
 * about every 50 ms. The thread stops when a reader card appears, when the timeout window ends or
 * when stopPolling clears the flag. After the loop it stops native polling, clears the flag and
 * calls onCompletePolling. Callers reach the single instance through getInstance.
 */
package com.newland.nsdk.cardemulation;

import android.newland.os.NlBuild;
import android.util.Log;

import com.newland.nsdk.cardemulation.utils.EmulateCardType;
import com.newland.nsdk.cardemulation.utils.MagCardResult;
import com.newland.nsdk.cardemulation.utils.MagResult;
import com.newland.nsdk.cardemulation.utils.NSDKCardEmulatorException;
import com.newland.nsdk.cardemulation.utils.PollingCardsListener;

import java.util.Arrays;
import java.util.Locale;

/**
 * 检测器模块
 * <p>
 */
public class CardDetectorImpl implements CardDetector {

    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    public volatile static CardDetectorImpl instance;
    /**
     * True from a successful claim in pollingCards until the worker thread finishes or stopPolling
     * clears it. The worker reads it on each pass, so a stop takes effect within one cycle.
     */
    public volatile boolean polling = false;

    public static CardDetectorImpl getInstance() {
        if (null == instance) {
            synchronized (CardDetectorImpl.class) {
                if (null == instance) {
                    instance = new CardDetectorImpl();
                }
            }
        }
        return instance;
    }

    /**
     * asynchronously poll cards.
     *
     * @param timeout  timeout in seconds
     * @param cardType polling task cardType
     * @param listener the listener to receive poll result.
     * @throws NSDKCardEmulatorException exception
     */
    @Override
    public void pollingCards(int timeout, EmulateCardType cardType, final PollingCardsListener listener) throws NSDKCardEmulatorException {
        // All argument checks run before the flag is touched, so a rejected call leaves any
        // running poll undisturbed.
        if (!isHardwareSupported()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Detector Module.");
        }

        if (timeout <= 0) {
            throw new NSDKCardEmulatorException(-6, "Polling timeout shall be > 0.");
        }

        if (null == cardType) {
            throw new NSDKCardEmulatorException(-6, "EmulateCardType shall not be null.");
        }

        if (null == listener) {
            throw new NSDKCardEmulatorException(-6, "PollingCardsListener shall not be null.");
        }

        // The check and set share one lock so two concurrent callers cannot both start a worker. A
        // call made while polling is active returns quietly, and its listener gets no callbacks.
        synchronized (this) {
            if (polling) {
                return;
            }
            polling = true;
        }

        // The card type reaches native code as its enum ordinal, so reordering EmulateCardType
        // constants changes what is requested. On a nonzero result the flag is released so a later
        // call can retry.
        int ret = CardEmulateJNI.getInstance().startPolling(cardType.ordinal());
        if (ret != 0) {
            polling = false;
            throw new NSDKCardEmulatorException(ret, String.format(Locale.US, "Failed to start polling procedure, ret = %d", ret));
        }
        // The timeout window is measured from here, before the worker thread starts.
        final long startTime = System.currentTimeMillis();
        CardEmulateJNI.getInstance().powerDownIC();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: a timeout of 3 gives a 3000 ms window, which is roughly 60 status
                // checks at the 50 ms sleep plus the time of each native call.
                int millisInSecond = timeout * 1000;
                // Single-element arrays act as out-parameters that getPollingStatus fills on each
                // call; magResult is reused the same way.
                int[] hceState = new int[1];
                int[] readerState = new int[1];
                MagResult magResult = new MagResult();

                while (System.currentTimeMillis() - startTime < millisInSecond) {
                    CardEmulateJNI.getInstance().getPollingStatus(hceState, readerState, magResult);
                    Log.d("CardDetectorImpl", "hceState:" + hceState[0]);
                    // An HCE signal does not end the loop, so onFindHCE can fire on every pass
                    // while the signal stays set.
                    if (0 != hceState[0]) {
                        listener.onFindHCE();
                    }

                    // readerState[0]值的意义：0:no card 1:contactless 2:contact 3:mag card
                    Log.d("CardDetectorImpl", "readerState:" + readerState[0]);
                    switch (readerState[0]) {
                        case 1:
                            listener.onFindContactlessCard();
                            break;
                        case 2:
                            listener.onFindContactCard();
                            break;
                        case 3:
                            // The PAN and each track are copied from the native buffers to exactly
                            // the reported length, and a zero length yields null instead of an
                            // empty array.
                            MagCardResult magCardResult = new MagCardResult();
                            magCardResult.setPlainPANLen(magResult.getAccountLen());
                            magCardResult.setPanData(0 == magResult.getAccountLen() ? null
                                    : Arrays.copyOf(magResult.getAccount(), magCardResult.getPlainPANLen()));
                            magCardResult.setTrack1Data(
                                    0 == magResult.getFirstTrackLen() ? null : Arrays.copyOf(magResult.getFirstTrackData(), magResult.getFirstTrackLen()));
                            magCardResult.setTrack2Data(
                                    0 == magResult.getSecondTrackLen() ? null : Arrays.copyOf(magResult.getSecondTrackData(), magResult.getSecondTrackLen()));
                            magCardResult.setTrack3Data(
                                    0 == magResult.getThirdTrackLen() ? null : Arrays.copyOf(magResult.getThirdTrackData(), magResult.getThirdTrackLen()));
                            // The valid date and service code bytes are decoded with the platform
                            // default charset.
                            magCardResult.setValidDate(new String(magResult.getValidDate()));
                            magCardResult.setServiceCode(new String(magResult.getServiceCode()));
                            magCardResult.setTrackStatus(magResult.getTrackStatus());
                            listener.onFindMagCard(magCardResult);
                            break;
                        default:
                            break;
                    }
                    // Sleeps and polls again only while no reader card is present and polling has
                    // not been cleared. A detected reader card ends the loop after one report, and
                    // so does a stop.
                    if ((0 == readerState[0]) && polling) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }

                // onTimeout fires only when the window has passed with no reader card, so a stop
                // or a detected card skips it.
                if ((System.currentTimeMillis() - startTime > millisInSecond) && (0 == readerState[0])) {
                    listener.onTimeout();
                }
                // A nonzero stop result is only printed; the flag is still cleared and
                // onCompletePolling is still delivered.
                int stopPollingRet = CardEmulateJNI.getInstance().stopPolling();
                if (stopPollingRet != 0) {
                    try {
                        throw new NSDKCardEmulatorException(stopPollingRet, String.format(Locale.US, "Failed to stop polling cards, ret = %d", stopPollingRet));
                    } catch (NSDKCardEmulatorException e) {
                        e.printStackTrace();
                    }
                }
                polling = false;
                listener.onCompletePolling();
            }
        }).start();
    }

    /**
     * stop polling cards. The polling thread ends at its next status check.
     *
     * @throws NSDKCardEmulatorException exception
     */
    @Override
    public void stopPolling() throws NSDKCardEmulatorException {
        // Calling this while idle does nothing. Native polling is stopped by the worker thread,
        // not here, and the worker also delivers onCompletePolling.
        if (!isHardwareSupported()) {
            throw new NSDKCardEmulatorException(-9999, "Unsupported Card Detector Module.");
        }
        if (!polling) {
            return;
        }
        polling = false;
    }


    /**
     * Check if this device is supported
     *
     * @return true if this device is supported
     */
    public final boolean isHardwareSupported() {
        // Supported only when the hardware config string has "07" or "08" starting at index 12.
        String hardwareCfg = NlBuild.VERSION.NL_HARDWARE_CONFIG;
        boolean isR20 = hardwareCfg.startsWith("07", 12);
        boolean isR21 = hardwareCfg.startsWith("08", 12);
        return isR20 || isR21;
    }
}
