/*
 * Screen that scans with CameraX: a lifecycle-bound camera controller previews into the view
 * finder and feeds frames on one background thread to a LuminosityAnalyzer. Its result is passed
 * to onScanResult on the UI thread. The analyzer is attached in onResume and detached in onPause,
 * and onDestroy shuts down the executor and unbinds the camera.
 */
package com.selveto.nexo.scap.sdkal.scan;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.view.LifecycleCameraController;
import androidx.core.content.ContextCompat;

import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.scap.sdkal.databinding.ActivityScanXBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class ScanXActivity extends BaseResultActivity<ActivityScanXBinding, String> {

  protected LifecycleCameraController mLifecycleCameraController;
  protected ExecutorService mExecutorService;
  protected ImageAnalysis.Analyzer mImageAnalysisAnalyzer;

  @Override
  protected void initActivity(Bundle savedInstanceState) {
    super.initActivity(savedInstanceState);

    //显示视图前先启动屏幕保持唤醒
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    startCamera();
  }

  @Override
  protected void onResume() {
    super.onResume();

    startImageAnalysisAnalyzer();
  }

  @Override
  protected void onPause() {
    super.onPause();

    stopImageAnalysisAnalyzer();
  }

  private void startCamera() {
    mExecutorService = Executors.newSingleThreadExecutor();
    mLifecycleCameraController = new LifecycleCameraController(this);
    // Analysis stops on the UI thread before the result is handled, so later frames deliver no
    // further result.
    mImageAnalysisAnalyzer = new LuminosityAnalyzer(result -> {
      runOnUiThread(() -> {
        stopImageAnalysisAnalyzer();
        onScanResult(result);
      });
    });

    mLifecycleCameraController.getInitializationFuture().addListener(() -> {
      // The controller is attached to the view only after its initialization future completes, on
      // the main thread.
      binding.viewFinder.setController(mLifecycleCameraController);
    }, ContextCompat.getMainExecutor(this));
    mLifecycleCameraController.bindToLifecycle(this);

    startImageAnalysisAnalyzer();
  }

  protected void startImageAnalysisAnalyzer() {
    // Both startCamera and onResume call this, so each start clears any attached analyzer before
    // setting it again.
    stopImageAnalysisAnalyzer();

    mLifecycleCameraController.setImageAnalysisAnalyzer(mExecutorService, mImageAnalysisAnalyzer);
  }

  protected void stopImageAnalysisAnalyzer() {
    if (mLifecycleCameraController.isImageAnalysisEnabled()) {
      mLifecycleCameraController.clearImageAnalysisAnalyzer();
    }
  }

  protected void onScanResult(String result) {
    Timber.d("onScannResult:" + result);

    // A null result is ignored, and the activity stays open.
    if (result != null) {
      setResult(result);
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (mExecutorService != null && !mExecutorService.isShutdown()) {
      mExecutorService.shutdown();
    }
    mExecutorService = null;

    if (mLifecycleCameraController != null) {
      mLifecycleCameraController.unbind();
    }
    mLifecycleCameraController = null;
  }
}
