/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: a small
 * replacement written from this tree's callers, with only the members they use.
 */
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

/**
 * Slides a float in from the nearer side of the screen and out to it.
 */
public class DefaultAnimator {
    private static final long DURATION_MS = 250;

    public Animator enterAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        return slide(view, params, windowManager, offScreenX(view, params), params.x);
    }

    public Animator exitAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        return slide(view, params, windowManager, params.x, offScreenX(view, params));
    }

    private static int offScreenX(View view, WindowManager.LayoutParams params) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        return params.x + view.getWidth() / 2 > screenWidth / 2 ? screenWidth : -view.getWidth();
    }

    private static Animator slide(View view, WindowManager.LayoutParams params, WindowManager windowManager, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            if (view.isAttachedToWindow()) {
                params.x = (int) animation.getAnimatedValue();
                windowManager.updateViewLayout(view, params);
            }
        });
        return animator;
    }
}
