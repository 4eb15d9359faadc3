/*
 * Turns a row of single-character fields into one code entry. Typing a character moves focus to
 * the next field, and a backspace in an empty field clears the previous field and moves focus back
 * to it. Filling the last field hides the keyboard and hands the joined text of all fields to the
 * listener. After setup, the first field gets focus and the soft keyboard.
 */
package com.selveto.hyperterminal.terminal.authentication.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

public class CodeInputHelper {

    private final Context context;
    private final DelDetectEditText[] inputs;

    /**
     * May be null; then filling the last field only hides the keyboard.
     */
    private OnCompleteListener completeListener;

    public CodeInputHelper(Context context, OnCompleteListener listener, DelDetectEditText... inputs) {
        this.context = context;
        this.inputs = inputs;
        this.completeListener = listener;
        init();
    }

    /**
     * Each field captures its neighbours once: the first has no previous field and the last has no
     * next, so backspace stops at the start and completion fires only from the end.
     */
    private void init() {
        for (int i = 0; i < inputs.length; i++) {
            final DelDetectEditText current = inputs[i];
            final DelDetectEditText prev = i > 0 ? inputs[i - 1] : null;
            final DelDetectEditText next = i < inputs.length - 1 ? inputs[i + 1] : null;

            current.setOnDelKeyEventListener(() -> {
                // DelDetectEditText calls this before the deletion is applied, so an empty field
                // here means the user pressed backspace with nothing left to erase. Example:
                // fields "1", "2", "" with focus on the third; a backspace clears "2" and focuses
                // the second field.
                if (current.getText().length() == 0 && prev != null) {
                    prev.setText("");
                    prev.requestFocus();
                }
            });

            current.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires whenever a field ends up holding exactly one character. Example: with
                    // "1", "2", "3" filled, typing "4" in the last field reports "1234", and an
                    // empty earlier field would just shorten the result.
                    if (s.length() == 1) {
                        if (next != null) {
                            next.requestFocus();
                        } else {
                            hideKeyboard(current);
                            if (completeListener != null) {
                                completeListener.onCompleted(getCode());
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (inputs.length > 0) {
            // post queues the focus and keyboard request to run after the current UI work instead
            // of inside the constructor call.
            inputs[0].post(() -> {
                inputs[0].requestFocus();
                showKeyboard(inputs[0]);
            });
        }
    }

    /**
     * Joins the fields in array order, and empty fields add nothing.
     */
    private String getCode() {
        StringBuilder sb = new StringBuilder();
        for (DelDetectEditText et : inputs) {
            sb.append(et.getText().toString());
        }
        return sb.toString();
    }

    private void hideKeyboard(DelDetectEditText view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard(DelDetectEditText view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnCompleteListener {
        void onCompleted(String code);
    }

}
