package com.selveto.nexo.scap.sdkal.printer;

import android.graphics.Bitmap;

import com.newland.nsdk.core.api.common.ModuleType;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.printer.Printer;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import timber.log.Timber;

/**
 * 基于 newland device 的 printer 接口的实现类: drives the device SDK's PRINTER module. Only
 * NSDKDeviceSDK.providePrinter creates it, on Newland hardware after init.
 */
public class BPrinter implements IPrinter {

  private Printer printer() {
    return (Printer) NSDKDeviceSDK.getInstance().getNsdk().getModule(ModuleType.PRINTER);
  }

  @Override
  public void setGray(int gray) {
    try {
      printer().setGray(gray);
    } catch (NSDKException e) {
      Timber.e("setGray failed: %s", e.getMessage());
    }
  }

  @Override
  public void cutPaper() {
    try {
      printer().cutPaper();
    } catch (NSDKException e) {
      Timber.e("cutPaper failed: %s", e.getMessage());
    }
  }

  @Override
  public void autoFeed() {
    try {
      printer().autoFeed();
    } catch (NSDKException e) {
      Timber.e("autoFeed failed: %s", e.getMessage());
    }
  }

  @Override
  public void print(Bitmap bmp, PrintCallback listener) {
    try {
      printer().print(bmp);
      listener.onFinish();
    } catch (NSDKException e) {
      listener.onError(e.getMessage());
    }
  }

  /**
   * The module's status text, or the error text when it cannot be read.
   */
  @Override
  public String getPrinterStatus() {
    try {
      return printer().getStatus();
    } catch (NSDKException e) {
      return e.getMessage();
    }
  }
}
