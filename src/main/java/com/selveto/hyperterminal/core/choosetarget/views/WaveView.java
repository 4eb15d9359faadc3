/*
 * Draws a pulsing ripple around a round center icon. While the host lifecycle is started, a
 * main-thread Handler starts a new radius ValueAnimator every mSpeed ms and keeps it in
 * mAnimatorList. onDraw paints each live animator as a filled circle that fades as it grows, drops
 * the finished ones, then draws a center disc and the circle-cropped icon. Radii and the icon area
 * are fixed on the first onSizeChanged, which also reports the icon rectangle to an optional
 * callback. Rings only appear after start(Lifecycle) has been called.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.Iterator;

public class WaveView extends View {

    /**
     * 波纹的画笔颜色;
     */
    private int mWaveColor = 0xC6D5F6;
    /**
     * 波纹从内圆Radius到外圆Radius需要的时长
     */
    private long mWaveDuration = 3500;
    /**
     * 波纹的生成速度,speed毫秒会产生一圈波纹
     */
    private long mSpeed = 600;
    /**
     * 中心图标与View的尺寸比例(0~1)
     */
    private float mIconScaleRatio = 0.18f;
    /**
     * 波纹最大半径;
     */
    private float mMaxRadius;
    /**
     * 波纹最小半径;
     */
    private float mMinRadius;
    /**
     * 波纹paint对象;
     */
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 波纹paint对象;(只画最底下的一个小圆)
     */
    private final Paint mCenterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 中心图片paint对象;
     */
    private final Paint mCenterBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 中心图片;
     */
    private Bitmap mCenterBitmap;
    /**
     * 中心图片（圆形）;
     */
    private Bitmap mCenterCircleBitmap;
    /**
     * 中心图片区域;
     */
    private final Rect mCenterBitmapArea = new Rect();

    /**
     * 中心图片显示区域变化的通知回调
     */
    private FunctionVoid1<Rect> centerAreaChangeCallback;

    /**
     * 波纹渐变对象数组;
     */
    private final ArrayList<ValueAnimator> mAnimatorList = new ArrayList<>();
    /**
     * 波纹插值器;
     */
    private Interpolator mInterpolator = new AccelerateInterpolator();

    /**
     * 初始化WaveView,用于构建代码创建控件时调用;
     *
     * @param context 上下文环境
     */
    public WaveView(Context context) {
        this(context, null);
    }

    /**
     * 初始化WaveView,用于在xml文件中使用;
     *
     * @param context 上下文环境
     * @param attrs   属性集
     */
    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        loadCenterBitmap();
    }

    /**
     * 初始化画笔;
     */
    private void initPaint() {
        mWavePaint.setStrokeWidth(1);
        // The default color has no alpha byte, but onDraw sets each ring's alpha through setAlpha
        // before drawing, which replaces it.
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setDither(true);
        mWavePaint.setStyle(Paint.Style.FILL);

        mCenterCirclePaint.setStrokeWidth(1);
        mCenterCirclePaint.setColor(Color.rgb(182, 197, 246));
        mCenterCirclePaint.setStyle(Paint.Style.FILL);
    }

    private void loadCenterBitmap() {
        // 根据设备型号加载对应的中心图标，找不到时使用默认图标
        String iconDrawableId = "icon_" + Build.MODEL.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_") + "_enabled";
        int defaultIconId = R.mipmap.icon_cpos_x5_enabled;
        // The resource name comes from the lowercased model with spaces and hyphens turned into
        // underscores, e.g. model "AB 12-C" looks up icon_ab_12_c_enabled. An id of 0 means no
        // such mipmap, so the default icon is used.
        int iconId = ResourceUtils.getMipmapIdByName(iconDrawableId);
        mCenterBitmap = ImageUtils.getBitmap(iconId == 0 ? defaultIconId : iconId);
        if (mCenterBitmap != null) {
            // This half-size radius only lasts until the first onSizeChanged, which replaces it
            // with a sixth of the shorter side.
            this.mMinRadius = Math.min(mCenterBitmap.getWidth(), mCenterBitmap.getHeight()) / 2f;
        }
    }

    /**
     * Guards onSizeChanged so that the radii, the cropped icon and the callback are set up once;
     * later resizes keep the first values.
     */
    private boolean mInitialized = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        // Example: for a 600x900 view the shorter side is 600, so mMaxRadius is 400, mMinRadius is
        // 100, the icon side is (int)(600*0.18) = 108, and the area starts at left 246, top 396.
        mMaxRadius = Math.min(w, h) / 1.5f;
        mMinRadius = Math.min(w, h) / 6f;

        if (mCenterBitmap != null) {
            int len = (int) (Math.min(w, h) * mIconScaleRatio);
            mCenterCircleBitmap = scaleAndCropCenterBitmap(mCenterBitmap, len);
            int left = (w - len) / 2;
            int top = (h - len) / 2;
            mCenterBitmapArea.set(left, top, left + len, top + len);
            // The callback fires only on this first layout, so it has to be set before the view is
            // measured.
            if (centerAreaChangeCallback != null) {
                centerAreaChangeCallback.invoke(mCenterBitmapArea);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick spawns one ring from mMinRadius to mMaxRadius using the duration and
            // interpolator current at that moment. With 3500 ms per ring and a new ring every 600
            // ms, about six rings are alive at once.
            ValueAnimator animator = ValueAnimator.ofFloat(mMinRadius, mMaxRadius);
            animator.setDuration(mWaveDuration);
            animator.setInterpolator(mInterpolator);
            animator.start();
            mAnimatorList.add(animator);
            invalidate();
            // Reposting keeps the loop going until removeMessages(0) runs in onStop or onDestroy.
            sendEmptyMessageDelayed(0, mSpeed);
        }
    };

    public void setCenterAreaChangeCallback(FunctionVoid1<Rect> centerAreaChangeCallback) {
        this.centerAreaChangeCallback = centerAreaChangeCallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, y = getHeight() / 2f;

        // In landscape the center moves down by 5% of half the height, except on model S30; e.g. a
        // height of 500 gives y = 262.5 instead of 250.
        boolean isLandscape = getMeasuredWidth() > getMeasuredHeight();
        if (isLandscape) {
            if ("S30".equalsIgnoreCase(Build.MODEL)) {
                y = getHeight() * 1f / 2f;
            } else {
                y = getHeight() * 1.05f / 2f;
            }

        }

        for (ValueAnimator animator : mAnimatorList) {
            float r = (float) animator.getAnimatedValue();
            mWavePaint.setAlpha(getAlpha(r));
            canvas.drawCircle(x, y, r, mWavePaint);
        }

        // Finished animators are pruned only after drawing, so each ring is drawn one last time at
        // its end radius, where getAlpha gives 0.
        Iterator<ValueAnimator> iterator = mAnimatorList.iterator();
        while (iterator.hasNext()) {
            ValueAnimator animator = iterator.next();
            if (animator != null && !animator.isRunning()) {
                iterator.remove();
            }
        }


        // The disc is 10 px wider than mMinRadius and is drawn after the rings, so it covers their
        // inner edge.
        canvas.drawCircle(x, y, mMinRadius + 10, mCenterCirclePaint);
        if (mCenterBitmap != null) {
            // The icon is re-centered on (x, y) and takes only its size from mCenterBitmapArea. It
            // therefore follows the landscape offset, while the rectangle given to the callback
            // stays at the geometric center.
            int left = (int) (x - mCenterBitmapArea.width() / 2f);
            int top = (int) (y - mCenterBitmapArea.height() / 2f);
            int right = left + mCenterBitmapArea.width();
            int bottom = top + mCenterBitmapArea.height();
            Rect _newRect = new Rect(left, top, right, bottom);
            canvas.drawBitmap(mCenterCircleBitmap, null, _newRect, mCenterBitmapPaint);
        }
        // Redraws every 10 ms while rings exist; once the list empties, invalidation stops until
        // the handler adds the next ring.
        if (!mAnimatorList.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    private void drawWaves(Canvas canvas) {
        for (ValueAnimator animator : mAnimatorList) {
            float r = (float) animator.getAnimatedValue();
            mWavePaint.setAlpha(getAlpha(r));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mWavePaint);
        }

        Iterator<ValueAnimator> iterator = mAnimatorList.iterator();
        while (iterator.hasNext()) {
            ValueAnimator animator = iterator.next();
            if (animator != null && !animator.isRunning()) {
                iterator.remove();
            }
        }
    }

    private void drawCenterBitmap(Canvas canvas) {
        if (mCenterBitmap == null) {
            return;
        }
        canvas.drawBitmap(mCenterCircleBitmap, null, mCenterBitmapArea, mCenterBitmapPaint);
    }

    /**
     * 波纹颜色渐变,根据当前半径,求取透明度;
     *
     * @param radius 半径
     * @return 透明度
     */
    private int getAlpha(float radius) {
        // Before the first layout mMaxRadius is 0, so rings get the near-transparent alpha 1.
        if (mMaxRadius <= 0) {
            return 1;
        }
        // Alpha falls linearly from 255 at mMinRadius to 0 at mMaxRadius; e.g. with min 100 and
        // max 400, r = 250 gives scale 0.5 and alpha 127.
        float scale = (radius - mMinRadius) / (mMaxRadius - mMinRadius);
        return (int) ((1 - scale) * 255f);
    }

    /**
     * 开始运动;
     */
    public void start(Lifecycle lifecycle) {
        // Each call adds another observer, and each one sends its own tick on onStart, so this
        // should be called once per lifecycle.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                handler.removeMessages(0);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Clearing the list also stops the redraw loop in onDraw, which only reschedules
                // while the list is non-empty.
                mAnimatorList.clear();
                handler.removeMessages(0);
            }
        });
    }

    public void disableWave() {
        // Pure white with no alpha byte; the per-ring setAlpha still fades it.
        setColor(0xFFFFFF);
    }

    public void enableWave() {
        setColor(0xC6D5F6);
    }

    /**
     * All rings share mWavePaint, so the new color shows on the next frame for rings already
     * expanding too.
     */
    public void setColor(int color) {
        this.mWaveColor = color;
        mWavePaint.setColor(color);
    }

    /**
     * 设置插值器;
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * The handler reads mWaveDuration when it creates a ring, so only later rings use the new
     * value; setSpeed and setInterpolator behave the same way.
     */
    public void setDuration(long duration) {
        this.mWaveDuration = duration;
    }

    public void setSpeed(long speed) {
        this.mSpeed = speed;
    }

    /**
     * Gives the icon-based half size before the first layout and a sixth of the shorter side after
     * it.
     */
    public float getMiniRadius() {
        return mMinRadius;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled bitmaps are not rebuilt on reattach, because mInitialized stays true and
        // onSizeChanged returns early; onDraw then skips the icon because mCenterBitmap is null.
        if (mCenterBitmap != null && !mCenterBitmap.isRecycled()) {
            mCenterBitmap.recycle();
            mCenterBitmap = null;
        }
        if (mCenterCircleBitmap != null && !mCenterCircleBitmap.isRecycled()) {
            mCenterCircleBitmap.recycle();
            mCenterCircleBitmap = null;
        }
    }

    private Bitmap scaleAndCropCenterBitmap(Bitmap srcBitmap, int len) {
        if (srcBitmap == null) {
            return null;
        }
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(srcBitmap, len, len, true);
        Bitmap targetBitmap = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An opaque circle is drawn first, then SRC_IN keeps the scaled icon only where that
        // circle was drawn. The result is a round len-by-len image with transparent corners.
        canvas.drawCircle(len / 2f, len / 2f, len / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaleBitmap, 0, 0, paint);
        return targetBitmap;
    }

}
