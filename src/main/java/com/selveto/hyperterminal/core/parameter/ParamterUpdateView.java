/*
 * Full-screen overlay window with two buttons that prompts for an update. The constructor inflates
 * the layout and builds match-parent window params of an overlay type. show adds the view to the
 * WindowManager and hide removes it, with isShow guarding against a double add or remove. The
 * instant button hides the window and then calls the listener set through
 * setInstantUpdateListener, while the other button only hides it.
 */
package com.selveto.hyperterminal.core.parameter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selveto.nexo.scap.hyperterminal.core.databinding.ViewParameterUpdateBinding;

public class ParamterUpdateView {
    private final ViewParameterUpdateBinding binding;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it; without
     * FLAG_NOT_FOCUSABLE the overlay still takes key focus.
     */
    private final int LayoutParamsFlagFocus = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    private boolean isShow = false;
    private View.OnClickListener instantUpdateListener;

    public ParamterUpdateView(@NonNull Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = ViewParameterUpdateBinding.inflate(LayoutInflater.from(context));
        // -1 is MATCH_PARENT for width and height; TYPE_APPLICATION_OVERLAY is required from
        // Android O on, earlier versions use TYPE_SYSTEM_ALERT, and both need the overlay
        // permission.
        layoutParams = new WindowManager.LayoutParams(
                -1,
                -1,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                LayoutParamsFlagFocus,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        binding.btnInstantUpdate.setOnClickListener(v -> {
            // The window is removed before the listener runs, since that listener may restart the
            // app.
            hide();
            if (instantUpdateListener != null) {
                instantUpdateListener.onClick(v);
            }
        });
        binding.btnNextUpdate.setOnClickListener(v -> hide());
    }

    public void setInstantUpdateListener(View.OnClickListener instantUpdateListener) {
        this.instantUpdateListener = instantUpdateListener;
    }

    public boolean isShow() {
        return isShow;
    }

    public synchronized void show() {
        if (isShow) {
            return;
        }
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(binding.getRoot(), layoutParams);
        isShow = true;
    }

    public synchronized void hide() {
        try {
            // Exceptions from removeView are swallowed, and in that case isShow stays true.
            if (isShow) {
                windowManager.removeView(binding.getRoot());
                isShow = false;
            }
        } catch (Exception ignored) {
        }
    }
}
