/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.barcodedecoder.DecodingCallback;
import com.newland.nsdk.core.api.internal.barcodescanner.BarcodeScanner;
import com.newland.nsdk.core.api.internal.barcodescanner.ScanParameters;
import com.newland.nsdk.core.api.internal.barcodescanner.ScanSettings;

import java.io.File;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * BARCODE_SCANNER: what the scan head sees is the image file the setting nsdk.scanner.image names.
 * startScan looks at it until it holds a code ZXing decodes (then reports it with code 0) or the
 * scan times out (then reports ERR_TIMEOUT); stopScan ends the scan without a report. The report
 * comes on the main thread.
 */
class BarcodeScannerImpl implements BarcodeScanner {
    static final String IMAGE = "nsdk.scanner.image";
    private static final long LOOK_INTERVAL_MS = 200;

    private final SettingsManagerImpl settings;
    private final BeeperImpl beeper;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DecodingCallback callback;
    private ScanParameters parameters = new ScanParameters();
    private ScanSettings scanSettings = new ScanSettings();
    private Thread scan;

    BarcodeScannerImpl(SettingsManagerImpl settings, BeeperImpl beeper) {
        this.settings = settings;
        this.beeper = beeper;
    }

    @Override
    public void setDecodingCallback(DecodingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initScan(ScanParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void set(ScanSettings settings) {
        this.scanSettings = settings;
    }

    @Override
    public synchronized void startScan() throws NSDKException {
        if (scan != null && scan.isAlive()) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_BUSY, "a scan is running");
        }
        DecodingCallback report = callback;
        boolean sound = parameters.isSoundSwitcher();
        long deadline = parameters.getTimeout() > 0 ? SystemClock.uptimeMillis() + parameters.getTimeout() : Long.MAX_VALUE;
        Map<DecodeHintType, Object> hints = hints();
        scan = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                String text = decode(hints);
                if (text != null) {
                    if (sound) {
                        beeper.beep(100, 2700);
                    }
                    deliver(report, 0, text);
                    return;
                }
                if (SystemClock.uptimeMillis() >= deadline) {
                    deliver(report, NSDKModuleManagerImpl.ERR_TIMEOUT, null);
                    return;
                }
                try {
                    Thread.sleep(LOOK_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "nsdk-barcode-scanner");
        scan.start();
    }

    @Override
    public synchronized void stopScan() {
        if (scan != null) {
            scan.interrupt();
            scan = null;
        }
    }

    private void deliver(DecodingCallback report, int eventCode, String result) {
        if (report != null && !Thread.currentThread().isInterrupted()) {
            mainHandler.post(() -> report.onDecodingCallback(eventCode, result));
        }
    }

    /**
     * Two-dimensional codes always; one-dimensional codes when ScanSettings' UPC/EAN switch is on.
     */
    private Map<DecodeHintType, Object> hints() {
        Set<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC);
        if (scanSettings != null && Boolean.TRUE.equals(scanSettings.isUPCEANSwitch())) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /**
     * @return the text of the code in the image, or null when there is no image or no code in it
     */
    private String decode(Map<DecodeHintType, Object> hints) {
        String path = settings.get(IMAGE);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        image.recycle();
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
