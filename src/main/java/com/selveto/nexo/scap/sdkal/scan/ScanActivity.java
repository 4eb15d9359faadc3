/*
 * Screen that drives the SDK's back-camera barcode scanner and returns the decoded string, or null
 * after a decode error, as its result. initActivity fetches the scanner module and starts scanning
 * with a decoding callback. The callback sets the result and finishes the activity, and onDestroy
 * then stops the scanner.
 */
package com.selveto.nexo.scap.sdkal.scan;

import android.os.Bundle;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.NSDKModuleManager;
import com.newland.nsdk.core.api.internal.barcodedecoder.DecodingCallback;
import com.newland.nsdk.core.api.internal.barcodescanner.BarcodeScanner;
import com.newland.nsdk.core.api.internal.barcodescanner.ScanParameters;
import com.newland.nsdk.core.api.internal.barcodescanner.ScanSettings;
import com.newland.nsdk.core.api.internal.barcodescanner.ScannerType;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;
import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.scap.sdkal.databinding.ActivityScanBinding;

import timber.log.Timber;

public class ScanActivity extends BaseResultActivity<ActivityScanBinding, String> {

  private NSDKModuleManager nsdkModuleManager;
  private BarcodeScanner barcodeScanner;
  /**
   * Event code 0 means success; any other code sets a null result and logs the SDK's message for
   * that code. Both paths finish the activity.
   */
  private DecodingCallback callback = new DecodingCallback() {
    @Override
    public void onDecodingCallback(int eventCode, String result) {
      Timber.d("NSDK_ScanResult: " + result);

      if (eventCode == 0) {
        setResult(result);
      } else {
        setResult(null);
        Timber.w(nsdkModuleManager.getErrMsg(eventCode));
      }
      ScanActivity.this.finish();
    }
  };

  @Override
  protected void initActivity(Bundle savedInstanceState) {
    super.initActivity(savedInstanceState);

    nsdkModuleManager = NSDKModuleManagerImpl.getInstance();
    barcodeScanner = (BarcodeScanner) nsdkModuleManager
        .getModule("BARCODE_SCANNER");
    startCamera();
  }

  private void startCamera() {
    // An NSDKException from any step is only logged, so the activity stays open with no result
    // set.
    try {
      // 创建扫描参数
      ScanParameters scanParameters = new ScanParameters();

      // 设置预览效果
      scanParameters.setSurfaceView(binding.surfaceView);

      // 设置扫描头扫描模式
      scanParameters.setFocusMode(scanParameters.getFocusMode());

      // 设置扫描成功声音是否打开
      scanParameters.setSoundSwitcher(true);

      // 设置扫描头扫描超时限制，单位：毫秒
      scanParameters.setTimeout(60000);

      // 配置扫描头参数
      scanParameters.setScannerType(ScannerType.BACK_CAMERA);

      // 创建扫码配置
      ScanSettings scanSettings = new ScanSettings();

      // 设置一维码开关，true为开，false为关
      scanSettings.setUPCEANSwitch(true);

      // 设置扫描回调函数
      barcodeScanner.setDecodingCallback(callback);

      // 初始化扫描头
      barcodeScanner.initScan(scanParameters);

      // 配置扫描参数
      barcodeScanner.set(scanSettings);

      // 启动扫描头
      barcodeScanner.startScan();
    } catch (NSDKException e) {
      Timber.w(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    stopScan();
  }

  public void stopScan() {
    try {
      // The scanner is null if stopScan runs before initActivity obtained it; any exception while
      // stopping is swallowed.
      if (barcodeScanner != null) {
        barcodeScanner.stopScan();
      }
    } catch (Exception e) {
    }
  }
}
