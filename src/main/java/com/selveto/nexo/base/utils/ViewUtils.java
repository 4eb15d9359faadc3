package com.selveto.nexo.base.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Small view setters; a null view is ignored.
 */
public class ViewUtils {
    private static final long FADE_DURATION = 200;

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * VISIBLE when visible, otherwise GONE.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the view but keeps its space in the layout.
     */
    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Animates the view's alpha to 0 over 200 ms; the view keeps its visibility.
     */
    public static void fadeOut(View view) {
        if (view != null) {
            view.animate().alpha(0f).setDuration(FADE_DURATION).start();
        }
    }
}
