/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
 * written from this tree's callers, with only the members they use.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits in a white box in the middle of the window. The content is the
 * layout getImplLayoutId() names, inflated in onCreate(), no wider than getMaxWidth().
 */
public class CenterPopupView extends BasePopupView {
    private final FrameLayout centerContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        centerContainer.setBackground(background);
        // Taps on the content stay in the content and do not reach the backdrop.
        centerContainer.setClickable(true);
        addView(centerContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * @return the layout of the content; 0 when a subclass builds its content itself
     */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        super.init();
        onCreate();
    }

    /**
     * Inflates the content; subclasses bind their views after calling this.
     */
    protected void onCreate() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerContainer, true);
        }
    }

    /**
     * @return the widest the content may be, in pixels; 0 for no limit
     */
    protected int getMaxWidth() {
        return 0;
    }
}
