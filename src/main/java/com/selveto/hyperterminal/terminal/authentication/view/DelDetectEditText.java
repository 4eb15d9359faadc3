/*
 * Adds backspace reporting to an EditText through two routes: key events in onKeyDown, and soft
 * keyboards that delete through the input connection. Both routes call the listener and then let
 * the normal deletion go ahead.
 */
package com.selveto.hyperterminal.terminal.authentication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class DelDetectEditText extends AppCompatEditText {
    public interface OnDelKeyEventListener {
        void onDelKeyPressed();
    }

    /**
     * When null, backspace still deletes as usual but nothing is reported.
     */
    private OnDelKeyEventListener delKeyEventListener;

    public DelDetectEditText(Context context) {
        super(context);
    }

    public DelDetectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelDetectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDelKeyEventListener(OnDelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the platform connection so that deletions sent by the input method pass through
        // DelInputConnection.
        return new DelInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DelInputConnection extends InputConnectionWrapper {
        public DelInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a delete of exactly one character before the cursor and none after counts as a
            // backspace; larger or forward deletions pass through without a callback.
            if (beforeLength == 1 && afterLength == 0 && delKeyEventListener != null) {
                delKeyEventListener.onDelKeyPressed();
            }
            // The deletion is forwarded whether or not the listener ran.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (delKeyEventListener != null) {
                delKeyEventListener.onDelKeyPressed();
            }
            // The listener runs before super applies the deletion, so it still sees the old text.
            return super.onKeyDown(keyCode, event);
        }
        // Every other key is handled unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
