package com.newland.nsdk.cardemulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.newland.nsdk.cardemulation.utils.EmulateCardType;
import com.newland.nsdk.cardemulation.utils.MagCardResult;
import com.newland.nsdk.cardemulation.utils.NSDKCardEmulatorException;
import com.newland.nsdk.cardemulation.utils.PollingCardsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Card emulation and detection run on the terminal's card-emulation module through its native
 * library (libcardemulation.so, part of the firmware, not built here). On this machine the code
 * stops where the device is needed: the hardware check, or the first native call.
 */
@RunWith(RobolectricTestRunner.class)
public class CardEmulationTest {

    private final PollingCardsListener listener = new PollingCardsListener() {
        @Override
        public void onFindContactCard() {
        }

        @Override
        public void onFindContactlessCard() {
        }

        @Override
        public void onFindHCE() {
        }

        @Override
        public void onFindMagCard(MagCardResult magCardResult) {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onCompletePolling() {
        }
    };

    @Test
    public void pollingIsRefusedWithoutTheDetectorModule() {
        CardDetectorImpl detector = CardDetectorImpl.getInstance();
        NSDKCardEmulatorException e = assertThrows(NSDKCardEmulatorException.class,
                () -> detector.pollingCards(5, EmulateCardType.T4T, listener));
        assertEquals(-9999, e.getCode());
        assertFalse(detector.polling);
    }

    @Test
    public void emulatorNeedsTheDeviceNativeLibrary() {
        // UnsatisfiedLinkError on the first use of CardEmulateJNI, NoClassDefFoundError after it.
        assertThrows(LinkageError.class, () -> CardEmulatorImpl.getInstance(RuntimeEnvironment.getApplication()));
    }
}
