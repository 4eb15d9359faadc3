package com.selveto.nexo.scap.sdkal.scan;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;

/**
 * Decodes a barcode or QR code from the luminance (Y) plane of each camera frame with ZXing and
 * hands the text of the first code found to the listener. Frames without a code are skipped.
 */
public class LuminosityAnalyzer implements ImageAnalysis.Analyzer {

  private final ScanResultListener listener;
  private final MultiFormatReader reader = new MultiFormatReader();

  public LuminosityAnalyzer(ScanResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void analyze(@NonNull ImageProxy image) {
    try {
      ImageProxy.PlaneProxy plane = image.getPlanes()[0];
      ByteBuffer buffer = plane.getBuffer();
      byte[] data = new byte[buffer.remaining()];
      buffer.get(data);
      // Rows are rowStride bytes apart; the luminance source reads only the first width bytes of each.
      PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, plane.getRowStride(), image.getHeight(),
          0, 0, image.getWidth(), image.getHeight(), false);
      listener.onScanned(reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    } catch (NotFoundException e) {
      // no code in this frame
    } finally {
      reader.reset();
      image.close();
    }
  }
}
