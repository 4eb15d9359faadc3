/*
 * Runs while the user is temporarily out of kiosk mode: a foreground service shows a draggable
 * floating button with a ten-minute countdown, and tapping it or letting the time run out reopens
 * KioskActivity. onCreate records the screen size, goes foreground, shows the float, starts the
 * timer and subscribes to the KioskMode and UsageMode settings, either of which can end the
 * service without reopening the kiosk. The float position kept in lastX/lastY is updated by drag
 * callbacks, snapped to the nearer side on drag end and rescaled on rotation; each snap reinflates
 * the left or right layout and repoints the text view the timer writes to.
 */
package com.selveto.hyperterminal.core.kiosk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

import timber.log.Timber;

public class ExitKioskService extends LifecycleService {

    private static final String CHANNEL_ID = "kiosk_exit_channel";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * 10 × 60 × 1000 = 600,000 ms, which is ten minutes; it is also the starting value of the
     * remaining time.
     */
    private static final long TOTAL_TIME_MS = 10 * 60 * 1000;

    // 上下避让边距 单位 dp
    private static final int TOP_Y_DP = 50;
    private static final int BOTTOM_Y_DP = 50;

    /**
     * Countdown view inside the edge layout currently inflated; applyEdgeStyle replaces it on
     * every run and it is null until the first run, which is why onTick checks it.
     */
    private TextView currentTvCountdown;
    private TextView backToKioskText;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time, kept across timer restarts and used to draw the text right after a layout
     * swap.
     */
    private long millisUntilFinishedCurrent = TOTAL_TIME_MS;

    /**
     * During a drag, lastX is the raw touch X rather than the float's left edge; after a snap or
     * rotation, it is the float's X.
     */
    private int lastX;
    private int lastY;
    /**
     * Screen size at which lastX/lastY were recorded, so onConfigurationChanged can scale them to
     * the new size.
     */
    private int oldScreenWidth;
    private int oldScreenHeight;

    /**
     * Any UsageMode other than 1 ends the service without reopening the kiosk; null values are
     * ignored.
     */
    private final Observer<String> usageModeObserver = usageModeStr -> {
        if (usageModeStr == null) return;
        int usageMode = Integer.parseInt(usageModeStr);
        LogUtils.i("UsageMode changed to: %d", usageMode);
        if (usageMode != 1) {
            LogUtils.i("UsageMode is not standard ECR , finishing activity");
            stopKioskMode();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        oldScreenWidth = dm.widthPixels;
        oldScreenHeight = dm.heightPixels;
        // Goes foreground first, because a service started through startForegroundService must
        // call startForeground soon or the system stops it.
        startForegroundInternal();
        showFloatWindow();
        startCountDown();
        observeKioskMode();
        observeUsageMode();
    }

    /**
     * Bound to this service's lifecycle, so the subscription ends in onDestroy; only a false value
     * acts.
     */
    public void observeKioskMode() {
        ParameterApiManager.observeBoolean("KioskMode").observe(this, enable -> {
            if (!enable) {
                stopKioskMode();
            }
        });
    }

    private void observeUsageMode() {
        DatabaseManager.getInstance()
                .settingDao()
                .observeValue("UsageMode")
                .observe(this, usageModeObserver);
    }


    /**
     * Unlike backToKiosk, this path does not open KioskActivity; it cancels the timer so onFinish
     * cannot fire after the service has stopped.
     */
    private void stopKioskMode() {
        Timber.d("KioskMode = FALSE -> stop service");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EasyFloat.dismiss("exit_kiosk_float");
        stopSelf();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View floatView = EasyFloat.getFloatView("exit_kiosk_float");
        if (floatView == null) {
            return;
        }
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        int viewW = floatView.getWidth();
        int viewH = floatView.getHeight();
        // The side is judged against the old width because lastX was recorded in old coordinates.
        boolean isRight = lastX > oldScreenWidth / 2;
        int targetX = isRight ? (screenW - viewW) : 0;
        int targetY = (int) ((float) lastY / oldScreenHeight * screenH);
        targetY = clamp(targetY, dp2px(TOP_Y_DP), screenH - viewH - dp2px(BOTTOM_Y_DP));
        EasyFloat.updateFloat("exit_kiosk_float", targetX, targetY);
        applyEdgeStyle(floatView, isRight);
        // Stores the new position and size so the next rotation scales from these values.
        lastX = targetX;
        lastY = targetY;
        oldScreenWidth = screenW;
        oldScreenHeight = screenH;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // ================== 前台通知 ==================
    private void startForegroundInternal() {
        createNotificationChannelIfNeeded();

        // Ongoing, so the user cannot swipe away the notification that keeps the service in the
        // foreground.
        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.icon_hipos_logo_simple)
                        .setContentTitle("Kiosk Mode")
                        .setContentText("Temporary exit")
                        .setOngoing(true)
                        .build();
        System.out.println("------------------>" + "Notification1");
        startForeground(NOTIFICATION_ID, notification);
    }

    private void createNotificationChannelIfNeeded() {
        // Channels exist only from API 26. Creating one with an existing id does not add a
        // duplicate, so this may run on every start; low importance shows the notification without
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(
                            CHANNEL_ID,
                            "Kiosk Exit",
                            NotificationManager.IMPORTANCE_LOW
                    );
            channel.setDescription("Exit kiosk temporary");

            NotificationManager manager =
                    getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    // 切换边缘样式（左/右）
    private void applyEdgeStyle(View rootView, boolean isRight) {
        // Discards the container's children and inflates the right- or left-facing layout, so
        // references to the old views go stale; the two TextView fields are therefore rebound
        // below.
        ViewGroup container = rootView.findViewById(R.id.layout_back_kiosk);
        LayoutInflater inflater = LayoutInflater.from(this);
        container.removeAllViews();
        Typeface font =
                ResourcesCompat.getFont(this, R.font.alibaba_medium);
        View newLayout;

        if (isRight) {
            container.setBackground(getDrawable(R.drawable.bg_back_to_kiosk_edge));
            newLayout = inflater.inflate(R.layout.layout_back_to_kiosk, container, false);
        } else {
            container.setBackground(getDrawable(R.drawable.bg_back_to_kiosk_left));
            newLayout = inflater.inflate(R.layout.layout_back_to_kiosk_left, container, false);
        }
        container.addView(newLayout);
        currentTvCountdown = newLayout.findViewById(R.id.tv_countdown);
        backToKioskText = newLayout.findViewById(R.id.tv_title);
        currentTvCountdown.setTypeface(font);
        backToKioskText.setTypeface(font);

        // Draws the remaining time now instead of waiting up to a second for the next tick.
        refreshCountdownText(currentTvCountdown);
        // The click listener sits on the new layout, so it must be set again after every swap.
        newLayout.setOnClickListener(v -> backToKiosk());
    }

    private void refreshCountdownText(TextView tvCountdown) {
        // Example: 125,000 ms gives 125 s, which is 2 min and 5 s, shown as "( 2min 05s )".
        long min = (millisUntilFinishedCurrent / 1000) / 60;
        long sec = (millisUntilFinishedCurrent / 1000) % 60;
        tvCountdown.setText(String.format("( %dmin %02ds )", min, sec));
    }

    private void showFloatWindow() {
        // The layout callback applies the right-side style and seeds lastX/lastY with the right
        // edge and the vertical center, using the view size reported at that moment.
        EasyFloat.with(Utils.getApp())
                .setTag("exit_kiosk_float")
                .setLayout(R.layout.layout_back_to_kiosk, view -> {
                    // 初始用右侧样式
                    applyEdgeStyle(view, true);
                    // 初始位置 右侧中间
                    lastX = getResources().getDisplayMetrics().widthPixels - view.getWidth();
                    lastY = (getResources().getDisplayMetrics().heightPixels - view.getHeight()) / 2;

                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL) // 以 END 为基准，左右切换只改 X（最稳）
                .setBorder(0)
                .setDragEnable(true)
                .setSidePattern(SidePattern.DEFAULT)
                .setImmersionStatusBar(true)
                .registerCallbacks(floatCallbacks)
                .show();
    }


    // 悬浮窗回调：拖拽时记录位置，拖拽结束时吸附到边缘
    private final OnFloatCallbacks floatCallbacks = new OnFloatCallbacks() {
        @Override
        public void createdResult(boolean isCreated, String msg, View view) {
        }

        @Override
        public void show(View view) {
        }

        @Override
        public void hide(View view) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void touchEvent(View view, MotionEvent event) {
        }

        @Override
        public void drag(View view, MotionEvent event) {
            // Raw touch X and the float's top Y in screen pixels. dragEnd uses them to choose
            // the side and the Y position.
            lastX = (int) event.getRawX();
            lastY = (int) (event.getRawY() - event.getY());
        }

        @Override
        public void dragEnd(View view) {
            // Snaps the float to the nearer side and clamps its top inside the vertical margins,
            // then restyles it for that side.
            if (view == null) {
                return;
            }
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int viewWidth = view.getWidth();
            int screenWidthNew = getResources().getDisplayMetrics().widthPixels;
            int screenHeightNew = getResources().getDisplayMetrics().heightPixels;
            int viewWidthNew = view.getWidth();
            int viewHeightNew = view.getHeight();

            // Example: on a screen 1080 pixels wide, a drag released at X 600 is past 540, so the
            // float goes right, at targetX = 1080 minus its width.
            boolean toRight = lastX > screenWidth / 2;
            // 吸附边（精确到边）
            int targetX = toRight
                    ? (screenWidthNew - viewWidthNew)
                    : 0;
            // Y 轴 + 避让（对称）
            int minY = dp2px(TOP_Y_DP);
            // If the screen is shorter than the view plus both margins, maxY drops below minY and
            // clamp returns minY.
            int maxY = screenHeightNew - viewHeightNew - dp2px(BOTTOM_Y_DP);
            int targetY = clamp(lastY, minY, maxY);
            EasyFloat.updateFloat("exit_kiosk_float", targetX, targetY);
            // 切换边样式
            applyEdgeStyle(view, toRight);
        }
    };

    private void startCountDown() {
        // Cancels any earlier timer so two timers never drive the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down from the remaining time rather than the total, so a restart resumes where it
        // left off; it ticks once a second.
        countDownTimer = new CountDownTimer(millisUntilFinishedCurrent, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisUntilFinishedCurrent = millisUntilFinished;
                if (currentTvCountdown != null) {
                    refreshCountdownText(currentTvCountdown);
                }
            }

            @Override
            public void onFinish() {
                // When time is up, this returns to the kiosk exactly as a tap on the float would.
                backToKiosk();
            }
        };
        countDownTimer.start();
    }

    private int clamp(int v, int min, int max) {
        // Limits v to the range from min to max; for example, clamp(30, 100, 900) returns 100.
        return Math.max(min, Math.min(v, max));
    }

    private void backToKiosk() {
        // Stopping runs onDestroy, which cancels the timer and dismisses the float. A service
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and CLEAR_TOP brings back an
        // existing KioskActivity and removes the activities above it.
        stopSelf();
        Intent backToKiosk = new Intent(this, KioskActivity.class);
        backToKiosk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backToKiosk);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats stopKioskMode's cleanup so the float and timer also go away when KioskActivity
        // stops this service from outside.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EasyFloat.dismiss("exit_kiosk_float");
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, plus 0.5 gives 138.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
