/*
 * Asks for a password and checks the completed entry against the expected value given to
 * newInstance: a match calls the listener's onSuccess and closes the dialog, a mismatch shows a
 * wrong-password message and leaves it open. The expected value travels in the arguments under
 * "pwd", while the listener is only a field. onCreateView reads the argument and finds both views
 * before initListener hooks the input, and onStart sizes the window and asks for the keyboard.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selveto.hyperterminal.core.dialog.password.PasswordEditText;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

public class InputPasswordDialogFragment extends DialogFragment {
    private PasswordEditText pwdEt;
    private TextView errorTv;
    private OnDialogResultListener listener;
    private String pwd;
    public static InputPasswordDialogFragment newInstance(String pwd, OnDialogResultListener listener) {
        InputPasswordDialogFragment dialog = new InputPasswordDialogFragment();
        // Kept only in a field, so if the system recreates the fragment the listener is null and a
        // correct entry just closes the dialog.
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("pwd", pwd);
        dialog.setArguments(args);
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // 加载 dialog_input_pwd 布局
        View view = inflater.inflate(R.layout.dialog_input_pwd, container, false);
        if (getArguments() != null) {
            // With no arguments pwd stays null and no entry can match; with arguments but no "pwd"
            // key it is the empty string.
            pwd = getArguments().getString("pwd","");
        }
        pwdEt = view.findViewById(R.id.edit_pwd);
        errorTv = view.findViewById(R.id.tv_error);
        initListener(view);
        return view;
    }
    private void initListener(View view) {
        pwdEt.addInputCompleteListener(content -> {
            // The check goes through a ThreadManager background task and then back to the UI
            // thread, where errorTv and dismiss must be used.
            ThreadManager.execute(() -> {
                ThreadManager.executeOnUI(()->{
                    // Exact, case-sensitive string comparison of the entered text with the
                    // expected value.
                    if(content.equals(pwd)){
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        dismiss();
                    }else{
                        errorTv.setText(getResources().getText(R.string.wrong_password));
                    }
                });
            });

        });

    }



    /**
     * 弹窗宽度为屏幕宽度减去左右边距
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics); // 获取屏幕宽度
            int screenWidth = metrics.widthPixels;
            int horizontalMarginDp = 30; // 边距，单位 dp
            // Worked example: at density 3.0 the 30dp margin is 90px, so a 1080px display gives a
            // 900px-wide dialog.
            int horizontalMarginPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    horizontalMarginDp,
                    getResources().getDisplayMetrics()
            );

            dialog.getWindow().setLayout(
                    screenWidth - horizontalMarginPx * 2, // 左右各 px 边距
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Requests that the soft keyboard be shown when this window gets focus, so typing can
            // start at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface OnDialogResultListener {
        void onSuccess();
        void onFile();
    }
}
