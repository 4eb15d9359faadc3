/*
 * Dismisses a PopupWindow, either at once or after fading out a background view inside it. The id
 * overload looks the view up in the popup's content and passes it to the view overload. The view
 * overload dismisses immediately when there is no view. Otherwise it starts ViewUtils.fadeOut and
 * posts the dismiss to the UI thread after DISMISS_DURATION.
 */
package com.selveto.nexo.base.popup;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.selveto.nexo.base.thread.ThreadExecutor;
import com.selveto.nexo.base.utils.ViewUtils;

public class PopupWindowUtils {
    /**
     * This value is public and not final, so changing it changes the dismiss delay for every later
     * call.
     */
    public static int DISMISS_DURATION = 200;

    public static void fadeOutBgViewAndDismiss(PopupWindow popupWindow, @IdRes int bgViewId) {
        if (popupWindow == null) return;
        View bgView = null;
        // Any exception during the lookup, such as a popup with no content view, leaves bgView
        // null, and the popup is then dismissed without fading.
        try {
            bgView = popupWindow.getContentView().findViewById(bgViewId);
        } catch (Exception ignore) {
        }
        fadeOutBgViewAndDismiss(popupWindow, bgView);
    }

    public static void fadeOutBgViewAndDismiss(PopupWindow popupWindow, @Nullable View bgView) {
        if (popupWindow == null) return;

        if (bgView == null) {
            popupWindow.dismiss();
        } else {
            ViewUtils.fadeOut(bgView);
            ThreadExecutor.runOnUIThreadDelay(DISMISS_DURATION, popupWindow::dismiss);
        }
    }
}
