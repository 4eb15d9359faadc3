/*
 * Shows a full-screen alert for a self location report. It shows the model and sn in a tip, sets
 * the music stream volume and plays a looping sound while the dialog is visible. It closes itself
 * 30 s after it opens or after the last data update. Tapping the root dismisses it, and the two
 * buttons go through onBackPressed. dismiss() also releases the sound pool and any held wake lock.
 * The base class parses messageContent into RefDataBean before initDialog's text is built from
 * data.
 */
package com.selveto.hyperterminal.core.choosetarget.display;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VolumeUtils;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.DialogDisplaySelfReportLocationBinding;

/**
 * Binding B to a wrapper of RefDataBean is what makes the base class parse data as RefDataBean.
 */
public class DisplayReportLocationDialog extends BaseDisplayRefDialog<
        DialogDisplaySelfReportLocationBinding,
        DisplayReportLocationDialog.RefDataBean,
        CaspDisplayRefWrapper<DisplayReportLocationDialog.RefDataBean>
        > {

    public DisplayReportLocationDialog(@NonNull Context context, ActionMessage7 actionMessage) {
        super(context, actionMessage);
    }

    @Override
    protected void initDialog() {
        setTransparentStatusBar();
        BarUtils.setNavBarVisibility(getWindow(), false);
        // Example: model "X" and sn "123" produce "X(123)" in the report_self_tip format; a null
        // field is concatenated as "null".
        binding.tvTip.setText(
                context.getString(R.string.report_self_tip, data.model + "(" + data.sn + ")")
        );
        // Clicking the root still goes through the base dismiss, so the minimum display time is
        // honoured.
        startAutoDismissTask();
        binding.getRoot().setOnClickListener(v -> dismiss());
        // Sets the music stream to 20, the stream the sound pool plays on.
        VolumeUtils.setVolume(
                AudioManager.STREAM_MUSIC,
                20,
                AudioManager.FLAG_ALLOW_RINGER_MODES
        );
        startPlaySound();
        binding.btnOk.setOnClickListener(v -> onBackPressed());
        binding.btnBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Created on a worker thread; it stays null until that task runs, in which case dismiss skips
     * releasing it.
     */
    SoundPool soundPool;

    private void startPlaySound() {
        ThreadManager.execute(() -> {
            // Built off the UI thread; one stream is enough because only a single sound plays.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build())
                    .build();
            int resId = R.raw.iamhere;
            soundPool.load(Utils.getApp(), resId, 1);
            // Playback starts only after loading completes, on a separate worker.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                ThreadManager.execute(() -> {
                    // Volumes 1, priority 0, loop 99 (repeat count) and rate 1 make the sound
                    // repeat.
                    int play = soundPool.play(1, 1, 1, 0, 99, 1);
                    // 对话框显示时继续播放，隐藏时暂停
                    while (true) {
                        // Every 100 ms the stream is resumed or paused to match isShowing(), so a
                        // hidden dialog goes silent without stopping the stream.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (isShowing()) {
                            soundPool.resume(play);
                        } else {
                            soundPool.pause(play);
                        }
                    }
                });
            });
        });
    }

    private String autoDismissTaskId;

    private void startAutoDismissTask() {
        // Cancels the previous pending task so only one timer is live; each call gives a fresh 30
        // s from now.
        if (autoDismissTaskId != null) {
            ThreadManager.cancelUIDelayTask(autoDismissTaskId);
        }
        autoDismissTaskId = ThreadManager.executeOnUIDelayCancellable(
                30 * 1000L,
                this::dismiss
        );
    }

    @Override
    public void dismiss() {
        // Resources are released right away, even when the base class postpones the close to
        // honour the minimum display time.
        super.dismiss();
        if (mWakelock != null && mWakelock.isHeld()) {
            mWakelock.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    private PowerManager.WakeLock mWakelock;

    @Override
    public boolean canBeOverride() {
        return true;
    }

    @Override
    public String getRefId() {
        return CaspDisplayRefWrapper.REPORT_LOCATION_REF_ID;
    }

    @Override
    protected void doDataUpdate() {
        // Each accepted update restarts the 30 s auto-close.
        startAutoDismissTask();
    }

    /**
     * Payload of the report-location wrapper. type and hasShow are also read directly from the
     * JSON by ReportLocationRequestHandler to choose between the float and this dialog.
     */
    public static class RefDataBean extends CaspDisplayRefWrapper.BaseRefData {
        public String sn;
        public String model;
        public int type;       // 类型
        public String bgColor; // 背景颜色
        public boolean hasShow; // 是否显示

        /**
         * No-argument constructor used for Gson deserialization.
         */
        public RefDataBean() {
        }

        public RefDataBean(String sn, String model) {
            this.sn = sn;
            this.model = model;
        }

        public RefDataBean(String sn, String model, int type, String bgColor, boolean hasShow) {
            this.sn = sn;
            this.model = model;
            this.type = type;
            this.bgColor = bgColor;
            this.hasShow = hasShow;
        }

        @Override
        public String getRefId() {
            return CaspDisplayRefWrapper.REPORT_LOCATION_REF_ID;
        }
    }
}
