/*
 * Runs the parameter step of the setup wizard. While the loading layout is shown, it downloads the
 * app parameter file on an IO thread, maps the outcome to one of three result codes and, on
 * success, analyzes the file and swaps the loading layout for the completed one. A download
 * failure, a not-configured error, an analysis failure or a missing network each open a
 * non-cancelable bottom sheet whose buttons retry through loadParameterData, open Wi-Fi settings
 * or skip to the usage mode page. Loading is triggered from onResume, from the network status
 * observer and from the Wi-Fi settings result. The visibility of layoutLoading is the shared flag
 * that tells every path whether the step is still pending. A receiver registered between onStart
 * and onStop can also complete the step by saving and analyzing a shared parameter file.
 */
package com.selveto.hyperterminal.core.wizard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selveto.hipos.parameter.GuideStateManager;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.ParameterManager;
import com.selveto.hipos.parameter.RuntimeRestartUtils;
import com.selveto.hipos.parameter.ShareParameterManager;
import com.selveto.hyperterminal.transport.lan.discover.NetworkStatusManager;
import com.selveto.nexo.base.launcher.StartActivityForResultLauncher;
import com.selveto.nexo.base.popup.BottomSheetDialogBuilder;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.ViewUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardParameterBinding;

import java.util.concurrent.CompletableFuture;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Wizard page that downloads and applies the app parameters before completing the guide.
 */
public class WizardParameterFragment extends BaseWizardFragment {
    /**
     * Result codes produced by the future chain in downloadAppParameterFile and dispatched in its
     * subscriber; any value other than SUCCESS or NO_PARAMETER falls through to the failure sheet.
     */
    private static final int DOWNLOAD_FAILED = 0;
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int DOWNLOAD_NO_PARAMETER = 2;

    /**
     * Set in onCreateView; every method that touches views reads it, so they must run only while
     * the view exists.
     */
    private FragmentWizardParameterBinding binding;
    /**
     * A new animator is built on each onResume and cancelled in onPause; it stays null until the
     * first resume.
     */
    private ObjectAnimator progressAnimator;
    /**
     * Used by startWifiSettings so that returning from the Wi-Fi screen runs loadParameterData
     * again.
     */
    private StartActivityForResultLauncher resultLauncher;
    /**
     * The single sheet currently tracked; each show method dismisses the previous one before
     * replacing it, and the network observer dismisses it before a new download.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWizardParameterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        Timber.d("[Parameter], initView....................");
        resultLauncher = new StartActivityForResultLauncher(this);
        // Starting in the loading state matters: loadParameterData and the network observer
        // download only while layoutLoading is VISIBLE, and both success paths hide it, which
        // stops further downloads.
        ViewUtils.setVisible(binding.layoutLoading, true);
        ViewUtils.setVisible(binding.layoutCompleted, false);

        binding.tvSkip.setOnClickListener(v -> skipToWizardUsageModeFragment());
        binding.btnStart.setOnClickListener(v -> {
            // Only usage mode 2 sends the local finish broadcast and restarts the core service
            // before closing; any other mode just finishes the activity.
            int usageMode = ParameterApiManager.getInteger("UsageMode");
            Timber.d("USAGEMODE"+usageMode);
            if(2 == usageMode){
                //无人值守发送结束广播
                Intent intent = new Intent("com.selveto.hyperterminal.ACTION_FINISH_UNATTENDED_HOME");
                LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
                //重启core
                RuntimeRestartUtils.restart(Utils.getApp(), RuntimeRestartUtils.RestartTarget.CORE_SERVICE);
            }
            requireActivity().finish();
        });

        // All four checks must pass before a network change starts a download: the page is
        // visible, resumed, the status is positive and the step is not yet complete. Any open
        // sheet, such as the no-network one, is dismissed first.
        NetworkStatusManager.getInstance().observeNetworkStatus(this, networkStatus -> {
            if (isVisible()
                    && isResumed()
                    && networkStatus > 0
                    && binding.layoutLoading.getVisibility() == View.VISIBLE) {
                dismissBottomSheetDialog();
                downloadAppParameterFile();
            }
        });
    }

    /**
     * Every retry comes through here. Without a connection it shows the network sheet instead of
     * downloading. With one, it downloads only while the loading layout is visible, so a retry
     * after completion does nothing.
     */
    private void loadParameterData() {
        if (!NetworkUtils.isConnected()) {
            showNetworkUnavailableDialog();
            return;
        }
        if (binding.layoutLoading.getVisibility() == View.VISIBLE) {
            downloadAppParameterFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("[Parameter], onResume....................");
        // Both calls are posted to run after onResume returns, with the animator first, so the
        // view widths it reads are taken at that later point.
        new Handler(Looper.getMainLooper()).post(this::startLoadingAnimator);
        new Handler(Looper.getMainLooper()).post(this::loadParameterData);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("[Parameter], onPause....................");
        // The infinite animation would otherwise keep running while paused; onResume builds a
        // fresh animator rather than resuming this one.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void startLoadingAnimator() {
        // The block slides from the start of the track to its far end and back. For example, a 600
        // px track and a 100 px block give 0 → 500 → 0 at constant speed, every 5000 ms, repeated
        // forever.
        float maxTranslationX = binding.layoutProgress.getWidth() - binding.progressBlock.getWidth();
        progressAnimator = ObjectAnimator.ofFloat(binding.progressBlock, "translationX", 0f, maxTranslationX, 0f);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setDuration(5000);
        progressAnimator.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guide flag stays raised for the whole started period and is lowered again in onStop.
        GuideStateManager.getInstance().setOnGuidePage(true);
        IntentFilter intentFilter = new IntentFilter("com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE");
        // Registered exported so the update action can arrive from other apps; each onStart
        // registration is paired with the unregister in onStop.
        ContextCompat.registerReceiver(getContext(), parameterUpdateReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        GuideStateManager.getInstance().setOnGuidePage(false);
        getContext().unregisterReceiver(parameterUpdateReceiver);
    }

    private void downloadAppParameterFile() {
        // The future is joined inside fromCallable so the wait blocks an IO thread, not the main
        // thread. thenApply maps true/false to SUCCESS/FAILED. The later exceptionally catches
        // errors from either stage, mapping a not-configured error to NO_PARAMETER and any other
        // error to FAILED.
        Observable.fromCallable(() -> ParameterManager.getInstance().getDownloadAppParameterFileFuture()
                    .thenApply(downloaded -> downloaded ? DOWNLOAD_SUCCESS : DOWNLOAD_FAILED)
                    .exceptionally(throwable -> ParameterManager.getInstance().isNotConfiguredThrowable(throwable)
                            ? DOWNLOAD_NO_PARAMETER : DOWNLOAD_FAILED)
                    .join())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                switch (result) {
                    case DOWNLOAD_SUCCESS:
                        analyzeAppParameterFile();
                        break;
                    case DOWNLOAD_NO_PARAMETER:
                        showNoParameterDialog();
                        break;
                    case DOWNLOAD_FAILED:
                    default:
                        showDownloadFailDialog();
                        break;
                }

            }, throwable -> {
                // Errors that escape the future chain, such as an exception thrown while obtaining
                // the future itself, end here and show the same failure sheet.
                Timber.e(throwable);
                showDownloadFailDialog();
            });
    }

    private void analyzeAppParameterFile() {
        Observable.fromCallable(() -> {
            // Both exceptionally and onErrorReturn turn failures into false, so the subscriber
            // sees only true or false, and any failure opens the parameter error sheet.
            return ParameterManager.getInstance().analyzeAppParameterFile(true).exceptionally(throwable -> false)
                    .join();
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> false)
                .subscribe(result -> {
                    if (result) {
                        // Success marks first launch as done and makes the skip link invisible
                        // while keeping its space. Hiding layoutLoading stops retries and network
                        // events from downloading again.
                        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
                        ViewUtils.setInvisible(binding.tvSkip);
                        ViewUtils.setVisible(binding.layoutLoading, false);
                        ViewUtils.setVisible(binding.layoutCompleted, true);
                    } else {
                        showParameterErrorDialog();
                    }
                });
    }

    private void startWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Whatever result the settings screen returns, loading is attempted again, which reopens
        // the network sheet if the device is still offline.
        resultLauncher.launch(intent, result -> loadParameterData());
    }

    private void skipToWizardUsageModeFragment() {
        // The skip link and the manual button of every sheet all lead here.
        navigateToClearBackStack(new WizardUsageModeFragment());
    }

    private void dismissBottomSheetDialog() {
        Timber.d("[Parameter], dismissBottomSheetDialog....................");
        // The field is null before any sheet is shown, and isShowing skips a sheet its own button
        // already dismissed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    private void showNetworkUnavailableDialog() {
        dismissBottomSheetDialog();
        // All four sheets share dialog_parameter_fail and differ in message and buttons. Only this
        // one makes btn_setting visible, in its inflate listener. Being non-cancelable, it forces
        // the user to pick a button.
        bottomSheetDialog = new BottomSheetDialogBuilder(getContext())
                .setContentLayoutId(R.layout.dialog_parameter_fail)
                .setCancelable(false)
                .appendClickListener(R.id.btn_setting, (dialog, which) -> {
                    dialog.dismiss();
                    startWifiSettings();
                })
                .appendClickListener(R.id.btn_retry, (dialog, which) -> {
                    dialog.dismiss();
                    loadParameterData();
                })
                .appendClickListener(R.id.btn_manual, (dialog, which) -> {
                    dialog.dismiss();
                    skipToWizardUsageModeFragment();
                })
                .setOnViewInflateListener((view, dialog) -> {
                    TextView tvInfo = view.findViewById(R.id.tv_content);
                    tvInfo.setText(R.string.network_required_message);
                    ViewUtils.setVisible(view.findViewById(R.id.btn_setting), true);
                })
                .build();
        // The sheet is opened fully expanded so its buttons are reachable without dragging.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    private void showDownloadFailDialog() {
        dismissBottomSheetDialog();
        // Shown when the download reports false or fails with an error other than not-configured.
        // Its retry goes through loadParameterData, so the connection is checked first.
        bottomSheetDialog = new BottomSheetDialogBuilder(getContext())
                .setContentLayoutId(R.layout.dialog_parameter_fail)
                .setCancelable(false)
                .appendClickListener(R.id.btn_retry, (dialog, which) -> {
                    dialog.dismiss();
                    loadParameterData();
                })
                .appendClickListener(R.id.btn_manual, (dialog, which) -> {
                    dialog.dismiss();
                    skipToWizardUsageModeFragment();
                })
                .setOnViewInflateListener((view, dialog) -> {
                    TextView tvInfo = view.findViewById(R.id.tv_content);
                    tvInfo.setText(R.string.text_fail_load);
                })
                .build();
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    private void showNoParameterDialog() {
        dismissBottomSheetDialog();
        // Shown when the download failed with the not-configured error.
        bottomSheetDialog = new BottomSheetDialogBuilder(getContext())
                .setContentLayoutId(R.layout.dialog_parameter_fail)
                .setCancelable(false)
                .appendClickListener(R.id.btn_retry, (dialog, which) -> {
                    dialog.dismiss();
                    loadParameterData();
                })
                .appendClickListener(R.id.btn_manual, (dialog, which) -> {
                    dialog.dismiss();
                    skipToWizardUsageModeFragment();
                })
                .setOnViewInflateListener((view, dialog) -> {
                    TextView tvInfo = view.findViewById(R.id.tv_content);
                    tvInfo.setText(R.string.no_param_message);
                })
                .build();
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    private void showParameterErrorDialog() {
        dismissBottomSheetDialog();
        // Shown when analysis returned false or failed.
        bottomSheetDialog = new BottomSheetDialogBuilder(getContext())
                .setContentLayoutId(R.layout.dialog_parameter_fail)
                .setCancelable(false)
                .appendClickListener(R.id.btn_retry, (dialog, which) -> {
                    dialog.dismiss();
                    loadParameterData();
                })
                .appendClickListener(R.id.btn_manual, (dialog, which) -> {
                    dialog.dismiss();
                    skipToWizardUsageModeFragment();
                })
                .setOnViewInflateListener((view, dialog) -> {
                    TextView tvInfo = view.findViewById(R.id.tv_content);
                    tvInfo.setText(R.string.param_error_message);
                })
                .build();
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Reads the packageName and path extras, saves the shared file off the main thread and
     * broadcasts the save result. Only when the save returns "SUCCESS" is the file analyzed, and
     * the analysis result is used; otherwise the save result passes through unchanged. Only a
     * final "SUCCESS" completes the page; other results and errors are only logged.
     */
    private final BroadcastReceiver parameterUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Timber.d("[Parameter], onReceive action="+action);
            if ("com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE".equals(action)) {
                String packageName = intent.getStringExtra("packageName");
                String path = intent.getStringExtra("path");
                Timber.d("[Parameter], onReceive packageName="+packageName);
                Timber.d("[Parameter], onReceive path="+path);
                Observable.fromCallable(() -> {
                    // Both joins block until their futures complete, and the outer join runs on
                    // the IO thread chosen by subscribeOn.
                    CompletableFuture<String> saveFuture = ShareParameterManager.getInstance().saveShareParameterFile(packageName, path);
                    String saveShareParameterFileResult = saveFuture.thenApply((result) -> {
                        ShareParameterManager.getInstance().sendParameterUpdateResultBroadcast(result);
                        if ("SUCCESS".equals(result)) {
                            CompletableFuture<String> analyzeFuture = ShareParameterManager.getInstance().analyzeShareParameterFile(packageName, path);
                            return analyzeFuture.join();
                        }
                        return result;

                    }).join();
                    return saveShareParameterFileResult;
                        })
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        if ("SUCCESS".equals(result)) {
                            // An error sheet from an earlier failed download may still be open, so
                            // it is closed before the completed layout appears.
                            dismissBottomSheetDialog();
                            ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
                            ViewUtils.setInvisible(binding.tvSkip);
                            ViewUtils.setVisible(binding.layoutLoading, false);
                            ViewUtils.setVisible(binding.layoutCompleted, true);
                        }
                    }, throwable -> Timber.e(throwable));
            }
        }
    };
}
