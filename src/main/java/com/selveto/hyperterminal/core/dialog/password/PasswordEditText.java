/*
 * Password field that watches its own text and calls every registered listener with the content
 * whenever an edit leaves exactly six characters.
 */
package com.selveto.hyperterminal.core.dialog.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Password field that reports its content each time the sixth character is typed (the app's
 * passwords are 6 digits).
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final List<InputCompleteListener> listeners = new ArrayList<>();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        // Falls back to the platform edit-text style so the field looks like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every change, so it fires for the sixth typed digit, for a
                // pasted six-character string, and also when deleting from seven characters to
                // six; the length itself is not capped here.
                if (s.length() == PASSWORD_LENGTH) {
                    for (InputCompleteListener listener : listeners) {
                        listener.onInputComplete(s.toString());
                    }
                }
            }
        });
    }

    public void addInputCompleteListener(InputCompleteListener listener) {
        // Listeners are kept in order and called in that order; adding one twice makes it fire
        // twice.
        listeners.add(listener);
    }

    public interface InputCompleteListener {
        void onInputComplete(String content);
    }
}
