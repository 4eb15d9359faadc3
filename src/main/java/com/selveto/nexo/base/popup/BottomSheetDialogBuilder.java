/*
 * Builds a Material BottomSheetDialog from options collected by chained setters. The setters only
 * fill a private Options holder and return the builder. build reads those options, takes the
 * content from a given ViewGroup or an inflated layout id, applies cancelability, window size and
 * optional system bar padding, and binds click listeners by view id. It calls the inflate listener
 * last. The context is held weakly, so build returns null once it has been collected, and each
 * build call creates a new dialog.
 */
package com.selveto.nexo.base.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selveto.nexo.base.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialogBuilder {

    private WeakReference<Context> mContextWeakReference;
    private Options mOptions;

    public BottomSheetDialogBuilder(Context context) {
        mContextWeakReference = new WeakReference<>(context);
        mOptions = new Options();
    }

    /**
     * This id is used only when no ViewGroup was given through setContentLayout, and the layout's
     * root must be a ViewGroup because build casts it.
     */
    public BottomSheetDialogBuilder setContentLayoutId(int layoutId) {
        mOptions.contentLayoutId = layoutId;
        return this;
    }

    public BottomSheetDialogBuilder setContentLayout(ViewGroup layout) {
        mOptions.contentLayout = layout;
        return this;
    }

    public BottomSheetDialogBuilder layout(int width, int height) {
        mOptions.layoutWidth = width;
        mOptions.layoutHeight = height;
        return this;
    }

    /**
     * Ids and listeners go into two parallel lists at matching indexes. A null listener is
     * skipped, so both lists keep the same length. If the same id is appended twice, only the
     * later listener stays bound, because build binds them in order and each setOnClickListener
     * replaces the previous one.
     */
    public BottomSheetDialogBuilder appendClickListener(@IdRes int resId, DialogInterface.OnClickListener listener) {
        if (listener == null) return this;
        if (mOptions.clickViewResIds == null) {
            mOptions.clickViewResIds = new ArrayList<>();
            mOptions.clickListeners = new ArrayList<>();
        }
        mOptions.clickViewResIds.add(resId);
        mOptions.clickListeners.add(listener);
        return this;
    }

    public BottomSheetDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOptions.dismissListener = listener;
        return this;
    }

    public BottomSheetDialogBuilder setOnViewInflateListener(OnViewInflateListener listener) {
        mOptions.onViewInflateListener = listener;
        return this;
    }

    /**
     * Passing false makes build pad the content at the top and bottom with ActivityUtils' status
     * and navigation bar heights, and it sets the left and right padding to zero.
     */
    public BottomSheetDialogBuilder setClippingEnabled(boolean enabled) {
        mOptions.clippingEnabled = enabled;
        return this;
    }

    public BottomSheetDialogBuilder setCancelable(boolean cancelable) {
        mOptions.cancelable = cancelable;
        return this;
    }

    @Nullable
    public BottomSheetDialog build() {
        Context context = mContextWeakReference.get();
        if (context == null) {
            return null;
        }

        ViewGroup view;
        // A supplied ViewGroup takes precedence over the layout id. With neither set, the id stays
        // 0 and inflation throws.
        if (mOptions.contentLayout != null) {
            view = mOptions.contentLayout;
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the attach flag has no effect and the inflated root itself is
            // returned, so the layout_ attributes on that root are not turned into layout params.
            view = (ViewGroup) mLayoutInflater.inflate(mOptions.contentLayoutId, null, true);
        }

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(mOptions.cancelable);

        // The window attributes are read, changed and written back, so other window settings keep
        // their values; this runs after setContentView.
        WindowManager.LayoutParams layoutParams = bottomSheetDialog.getWindow().getAttributes();
        layoutParams.width = mOptions.layoutWidth;
        layoutParams.height = mOptions.layoutHeight;
        bottomSheetDialog.getWindow().setAttributes(layoutParams);

        if (!mOptions.clippingEnabled) {
            view.setPadding(0, ActivityUtils.getStatusBarHeight(context), 0, ActivityUtils.getNavigationBarHeight(context));
        }

        if (mOptions.dismissListener != null)
            bottomSheetDialog.setOnDismissListener(mOptions.dismissListener);

        // clickViewResIds
        List<Integer> clickViewResIds = mOptions.clickViewResIds;
        if (clickViewResIds != null && !clickViewResIds.isEmpty()) {
            for (int i = 0; i < clickViewResIds.size(); i++) {
                // Guards against a listener list shorter than the id list; appendClickListener
                // always adds to both lists together.
                if (i >= mOptions.clickListeners.size()) continue;

                int resId = clickViewResIds.get(i);
                DialogInterface.OnClickListener clickListener = mOptions.clickListeners.get(i);
                if (clickListener != null) {
                    View clickView = view.findViewById(resId);
                    if (clickView != null) {
                        // The view id is passed as the which argument. Nothing here dismisses the
                        // dialog, so listeners must call dismiss themselves.
                        clickView.setOnClickListener(v -> clickListener.onClick(bottomSheetDialog, resId));
                    }
                }
            }
        }

        // Runs after content, padding and click listeners are set, so the callback can adjust any
        // of them before the caller shows the dialog.
        if (mOptions.onViewInflateListener != null) {
            mOptions.onViewInflateListener.onViewInflate(view, bottomSheetDialog);
        }

        return bottomSheetDialog;
    }

    public interface OnViewInflateListener {
        void onViewInflate(View contentView, BottomSheetDialog bottomSheetDialog);
    }

    /**
     * The defaults are wrap-content size, clipping on and cancelable. The two click lists stay
     * null until the first append.
     */
    private static class Options {
        int contentLayoutId;
        ViewGroup contentLayout;
        int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        @IdRes
        List<Integer> clickViewResIds;

        List<DialogInterface.OnClickListener> clickListeners;
        DialogInterface.OnDismissListener dismissListener;
        BottomSheetDialogBuilder.OnViewInflateListener onViewInflateListener;

        boolean clippingEnabled = true;
        boolean cancelable = true;
    }
}
