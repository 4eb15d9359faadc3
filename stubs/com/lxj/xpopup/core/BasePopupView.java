/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
 * written from this tree's callers, with only the members they use.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup drawn over its activity: show() lays it over the whole window on a dimmed backdrop,
 * dismiss() takes it away for good. A tap on the backdrop dismisses it (XPopup.Builder can turn
 * that off). The popup is a lifecycle owner: resumed while shown, destroyed once dismissed.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setOnClickListener(v -> dismiss());
        if (getInnerLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getInnerLayoutId(), this, true);
        }
    }

    /**
     * @return the layout the popup is made of, inflated when it is constructed; 0 for none
     */
    protected int getInnerLayoutId() {
        return 0;
    }

    /**
     * Called once, when the popup is first shown.
     */
    protected void init() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (activity == null) {
            Log.w("XPopup", "no activity to show " + getClass().getSimpleName() + " in");
            return this;
        }
        if (getParent() != null || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            init();
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
