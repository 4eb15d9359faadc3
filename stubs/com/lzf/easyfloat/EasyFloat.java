/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: a small
 * replacement written from this tree's callers, with only the members they use.
 */
package com.lzf.easyfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * Floats: small windows laid over every app through the WindowManager (a system overlay, so the
 * app needs the "draw over other apps" permission), each known by its tag. Call on the main
 * thread.
 */
public class EasyFloat {
    private static final Map<String, FloatWindow> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public interface OnInvokeView {
        /**
         * @param view the float's layout, just inflated
         */
        void invoke(View view);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Closes the float with this tag, if one is showing.
     */
    public static void dismiss(String tag) {
        FloatWindow window = FLOATS.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * @return the view of the float with this tag, or null when none is showing
     */
    public static View getFloatView(String tag) {
        FloatWindow window = FLOATS.get(tag);
        return window == null ? null : window.frame;
    }

    /**
     * Moves the float with this tag so that its top left corner is at x, y on the screen.
     */
    public static void updateFloat(String tag, int x, int y) {
        FloatWindow window = FLOATS.get(tag);
        if (window != null) {
            window.moveTo(x, y);
        }
    }

    public static class Builder {
        private final Context context;
        private String tag = "default";
        private int layoutId;
        private OnInvokeView invokeView;
        private View layoutView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int border;
        private boolean dragEnable = true;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean immersionStatusBar;
        private int layoutChangedGravity = Gravity.TOP | Gravity.START;
        private DefaultAnimator animator;
        private OnFloatCallbacks callbacks;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The float's layout; invokeView gets it once inflated, to bind its views.
         */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setLayout(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        /**
         * ALL_TIME, the only pattern: every float is a system overlay, shown over every app.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            // The argument is ignored here, so every float becomes a system overlay shown over all
            // apps; in the library the pattern is stored and chooses between a float tied to the
            // current activity and one shown over other apps.
            return this;
        }

        /**
         * Where on the screen the float first appears.
         */
        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * The margin, in pixels, a dragged float keeps from the screen's edges.
         */
        public Builder setBorder(int border) {
            this.border = border;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /**
         * Whether the float may also lie over the status bar.
         */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            this.immersionStatusBar = immersionStatusBar;
            return this;
        }

        /**
         * Which side of the float stays put when its size changes (Gravity.END: its right edge).
         */
        public Builder setLayoutChangedGravity(int layoutChangedGravity) {
            this.layoutChangedGravity = layoutChangedGravity;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * Adds the float window; callbacks.createdResult tells whether it was.
         */
        public void show() {
            String failure = null;
            if (FLOATS.containsKey(tag)) {
                failure = "a float tagged " + tag + " is already showing";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                // Without the overlay permission the stub only reports a failure, unlike the
                // library, which asks the user for the permission before it shows a float that
                // goes over other apps.
                failure = "no permission to draw over other apps";
            }
            if (failure != null) {
                if (callbacks != null) {
                    callbacks.createdResult(false, failure, null);
                }
                return;
            }
            FloatWindow window = new FloatWindow(this);
            FLOATS.put(tag, window);
            window.add();
        }
    }

    private static final class FloatWindow {
        private final Builder config;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private final FloatFrame frame;
        private boolean placed;

        FloatWindow(Builder config) {
            this.config = config;
            windowManager = (WindowManager) config.context.getSystemService(Context.WINDOW_SERVICE);
            frame = new FloatFrame(config.context);
        }

        void add() {
            View content = config.layoutView != null ? config.layoutView
                    : LayoutInflater.from(config.context).inflate(config.layoutId, frame, false);
            frame.addView(content);
            if (config.invokeView != null) {
                config.invokeView.invoke(content);
            }
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | (config.immersionStatusBar
                    ? WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0);
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Kept invisible until its size is known and it is put where its gravity says.
            frame.setAlpha(0f);
            frame.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    frame.post(() -> onLaidOut(right - left, bottom - top, oldRight - oldLeft)));
            windowManager.addView(frame, params);
            if (config.callbacks != null) {
                config.callbacks.createdResult(true, null, frame);
                config.callbacks.show(frame);
            }
        }

        private void onLaidOut(int width, int height, int oldWidth) {
            if (!frame.isAttachedToWindow() || width == 0) {
                return;
            }
            DisplayMetrics screen = frame.getResources().getDisplayMetrics();
            if (!placed) {
                placed = true;
                int absolute = Gravity.getAbsoluteGravity(config.gravity, frame.getLayoutDirection());
                int horizontal = absolute & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = absolute & Gravity.VERTICAL_GRAVITY_MASK;
                int x = horizontal == Gravity.RIGHT ? screen.widthPixels - width
                        : horizontal == Gravity.CENTER_HORIZONTAL ? (screen.widthPixels - width) / 2 : 0;
                int y = vertical == Gravity.BOTTOM ? screen.heightPixels - height
                        : vertical == Gravity.CENTER_VERTICAL ? (screen.heightPixels - height) / 2 : 0;
                moveTo(x + config.offsetX, y + config.offsetY);
                frame.setAlpha(1f);
                if (config.animator != null) {
                    config.animator.enterAnim(frame, params, windowManager).start();
                }
            } else if (width != oldWidth && oldWidth != 0
                    && (Gravity.getAbsoluteGravity(config.layoutChangedGravity, frame.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                moveTo(params.x - (width - oldWidth), params.y);
            }
        }

        void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (frame.isAttachedToWindow()) {
                windowManager.updateViewLayout(frame, params);
            }
        }

        void dismiss() {
            if (config.animator != null && frame.isAttachedToWindow()) {
                Animator exit = config.animator.exitAnim(frame, params, windowManager);
                exit.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        remove();
                    }
                });
                exit.start();
            } else {
                remove();
            }
        }

        private void remove() {
            if (frame.isAttachedToWindow()) {
                windowManager.removeView(frame);
            }
            if (config.callbacks != null) {
                config.callbacks.dismiss();
            }
        }

        /**
         * The float's root: follows a drag (once the finger has moved past the touch slop) and
         * then settles by the side pattern; a touch that does not move reaches the content.
         */
        private final class FloatFrame extends FrameLayout {
            private final int touchSlop;
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            FloatFrame(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (config.callbacks != null) {
                    config.callbacks.touchEvent(this, event);
                }
                return super.dispatchTouchEvent(event);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return config.dragEnable && track(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!config.dragEnable) {
                    return super.onTouchEvent(event);
                }
                track(event);
                return true;
            }

            private boolean track(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            DisplayMetrics screen = getResources().getDisplayMetrics();
                            int maxX = screen.widthPixels - getWidth() - config.border;
                            int maxY = screen.heightPixels - getHeight() - config.border;
                            moveTo(Math.max(config.border, Math.min(startX + (int) dx, maxX)),
                                    Math.max(config.border, Math.min(startY + (int) dy, maxY)));
                            if (config.callbacks != null) {
                                config.callbacks.drag(this, event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            if (config.sidePattern == SidePattern.RESULT_RIGHT) {
                                moveTo(getResources().getDisplayMetrics().widthPixels - getWidth() - config.border, params.y);
                            }
                            if (config.callbacks != null) {
                                config.callbacks.dragEnd(this);
                            }
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return dragging;
            }
        }
    }
}
