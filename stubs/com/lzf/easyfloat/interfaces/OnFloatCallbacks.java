/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry serves: a small
 * replacement written from this tree's callers, with only the members they use.
 */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * What happens to a float.
 */
public interface OnFloatCallbacks {
    /**
     * @param isCreated whether the float window was added
     * @param msg       why not, when it was not
     * @param view      the float's view, when it was
     */
    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    /**
     * Every touch event on the float.
     */
    void touchEvent(View view, MotionEvent event);

    /**
     * Each move while the float is dragged.
     */
    void drag(View view, MotionEvent event);

    /**
     * The drag ended and the float settled.
     */
    void dragEnd(View view);
}
