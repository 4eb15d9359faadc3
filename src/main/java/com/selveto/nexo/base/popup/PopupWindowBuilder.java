/*
 * Builds a PopupWindow from options collected by chained setters, in the same way as the bottom
 * sheet builder. The setters fill a private Options holder. build turns that content into a popup
 * of the configured size and applies the background, focus, touch, clipping and animation
 * settings. It then binds click listeners by view id and calls the inflate listener last. The
 * context is held weakly, so build returns null once it has been collected.
 */
package com.selveto.nexo.base.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.selveto.nexo.base.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PopupWindowBuilder {

    private WeakReference<Context> mContextWeakReference;
    private Options mOptions;

    public PopupWindowBuilder(Context context) {
        mContextWeakReference = new WeakReference<>(context);
        mOptions = new Options();
    }

    public PopupWindowBuilder setContentLayoutId(int layoutId) {
        mOptions.contentLayoutId = layoutId;
        return this;
    }

    public PopupWindowBuilder setContentLayout(ViewGroup layout) {
        mOptions.contentLayout = layout;
        return this;
    }

    /**
     * These values are passed straight to the PopupWindow constructor, and both default to
     * WRAP_CONTENT.
     */
    public PopupWindowBuilder layout(int width, int height) {
        mOptions.layoutWidth = width;
        mOptions.layoutHeight = height;
        return this;
    }

    /**
     * Works like the bottom sheet version: parallel lists at matching indexes, null listeners
     * skipped, and the last listener wins for a duplicate id.
     */
    public PopupWindowBuilder appendClickListen(@IdRes int resId, PopupWindowBuilder.OnViewClickListener listener) {
        if (listener == null) return this;
        if (mOptions.clickViewResIds == null) {
            mOptions.clickViewResIds = new ArrayList<>();
            mOptions.clickListeners = new ArrayList<>();
        }
        mOptions.clickViewResIds.add(resId);
        mOptions.clickListeners.add(listener);
        return this;
    }

    public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOptions.dismissListener = listener;
        return this;
    }

    public PopupWindowBuilder setOnViewInflateListener(PopupWindowBuilder.OnViewInflateListener listener) {
        mOptions.onViewInflateListener = listener;
        return this;
    }

    public PopupWindowBuilder setBackgroundDrawable(Drawable drawable) {
        mOptions.backgroundDrawable = drawable;
        return this;
    }

    /**
     * The value is wrapped in a ColorDrawable as an ARGB color, with no resource lookup.
     */
    public PopupWindowBuilder setBackgroundColor(@ColorInt int colorResId) {
        return setBackgroundDrawable(new ColorDrawable(colorResId));
    }

    public PopupWindowBuilder setFocusable(boolean focusable) {
        mOptions.focusable = focusable;
        return this;
    }

    /**
     * build applies only values above 0, so the default of 0 leaves the popup's own animation in
     * place.
     */
    public PopupWindowBuilder setAnimationStyle(@StyleRes int animationStyleResId) {
        mOptions.animationStyleResId = animationStyleResId;
        return this;
    }

    /**
     * Passing false lets the popup extend beyond the screen edges. build then pads the content
     * with the status and navigation bar heights so the content stays clear of the bars.
     */
    public PopupWindowBuilder setClippingEnabled(boolean enabled) {
        mOptions.clippingEnabled = enabled;
        return this;
    }

    /**
     * Defaults to false, so touches outside the popup do not reach it unless this is enabled.
     */
    public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
        mOptions.outsideTouchable = touchable;
        return this;
    }

    public PopupWindowBuilder setTouchable(boolean touchable) {
        mOptions.touchable = touchable;
        return this;
    }

    @Nullable
    public PopupWindow build() {
        Context context = mContextWeakReference.get();
        if (context == null) {
            return null;
        }

        ViewGroup view;
        if (mOptions.contentLayout != null) {
            view = mOptions.contentLayout;
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (ViewGroup) mLayoutInflater.inflate(mOptions.contentLayoutId, null, true);
        }

        PopupWindow popupWindow = new PopupWindow(view, mOptions.layoutWidth, mOptions.layoutHeight);

        Drawable backgroundDrawable;
        // With no background set, a fully transparent ColorDrawable(0) is used, so the popup
        // always gets a non-null background.
        if (mOptions.backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(0);
        } else {
            backgroundDrawable = mOptions.backgroundDrawable;
        }
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        popupWindow.setFocusable(mOptions.focusable);
        popupWindow.setOutsideTouchable(mOptions.outsideTouchable);
        popupWindow.setTouchable(mOptions.touchable);
        popupWindow.setClippingEnabled(mOptions.clippingEnabled);
        if (!mOptions.clippingEnabled) {
            // Left and right padding are reset to zero here, which overrides any horizontal
            // padding the layout declared.
            view.setPadding(0, ActivityUtils.getStatusBarHeight(context), 0, ActivityUtils.getNavigationBarHeight(context));
        }

        if (mOptions.animationStyleResId > 0) {
            popupWindow.setAnimationStyle(mOptions.animationStyleResId);
        }

        if (mOptions.dismissListener != null)
            popupWindow.setOnDismissListener(mOptions.dismissListener);

        // clickViewResIds
        List<Integer> clickViewResIds = mOptions.clickViewResIds;
        if (clickViewResIds != null && !clickViewResIds.isEmpty()) {
            for (int i = 0; i < clickViewResIds.size(); i++) {
                // Guards against a listener list shorter than the id list; appendClickListen
                // always adds to both lists together.
                if (i >= mOptions.clickListeners.size()) continue;

                int resId = clickViewResIds.get(i);
                PopupWindowBuilder.OnViewClickListener clickListener = mOptions.clickListeners.get(i);
                if (clickListener != null) {
                    View clickView = view.findViewById(resId);
                    if (clickView != null) {
                        // The callback receives the clicked view and the popup. Nothing here
                        // dismisses the popup, and PopupWindowUtils can be used to fade it out and
                        // dismiss it.
                        clickView.setOnClickListener(v -> clickListener.onViewClick(v, popupWindow));
                    }
                }
            }
        }

        // Runs after all other settings and listeners are applied, so the callback can still
        // change any of them before the popup is shown.
        if (mOptions.onViewInflateListener != null) {
            mOptions.onViewInflateListener.onViewInflate(view, popupWindow);
        }

        return popupWindow;
    }

    public interface OnViewClickListener {
        void onViewClick(View v, PopupWindow mPopupWindow);
    }

    public interface OnViewInflateListener {
        void onViewInflate(View contentView, PopupWindow mPopupWindow);
    }

    /**
     * The defaults are focusable, touchable, not outside-touchable, clipping on, animation 0 and a
     * null background, which build replaces with a transparent one.
     */
    private static class Options {
        int contentLayoutId;
        ViewGroup contentLayout;
        int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        @IdRes
        List<Integer> clickViewResIds;

        List<PopupWindowBuilder.OnViewClickListener> clickListeners;
        PopupWindow.OnDismissListener dismissListener;
        PopupWindowBuilder.OnViewInflateListener onViewInflateListener;
        Drawable backgroundDrawable;
        boolean focusable = true;
        @StyleRes
        int animationStyleResId = 0;
        boolean clippingEnabled = true;
        boolean touchable = true;
        boolean outsideTouchable = false;
    }
}
