/*
 * Printer contract: set the gray level, cut or feed paper, print a bitmap with a completion
 * callback, and read status.
 */
package com.selveto.nexo.scap.sdkal.printer;

import android.graphics.Bitmap;

public interface IPrinter {

  interface PrintCallback {
    void onError(String error);

    void onFinish();
  }

  void setGray(int gray);

  void cutPaper();

  void autoFeed();

  void print(Bitmap bmp, PrintCallback listener);

  String getPrinterStatus();
}
