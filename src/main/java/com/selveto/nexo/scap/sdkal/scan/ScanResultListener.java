package com.selveto.nexo.scap.sdkal.scan;

public interface ScanResultListener {

  /**
   * Receives the code text produced by a scan.
   */
  void onScanned(String code);
}
