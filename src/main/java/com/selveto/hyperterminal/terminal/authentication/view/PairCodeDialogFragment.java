/*
 * A dialog that shows a pairing prompt naming a device and an eight-digit pairing code split into
 * two four-digit groups. The serial and code travel in the fragment arguments and are read when
 * the view is built. Touching outside or pressing back cancels the dialog, which notifies the
 * dismiss listener.
 */
package com.selveto.hyperterminal.terminal.authentication.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selveto.nexo.scap.hyperterminal.core.R;

public class PairCodeDialogFragment extends DialogFragment {
    private String deviceSn;
    private String pairCode;
    private OnPairCodeDialogDismissListener dismissListener;
    public void setOnDismissListener(OnPairCodeDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnPairCodeDialogDismissListener {
        void onDialogDismissed();
    }

    /**
     * The argument keys here must match the ones read in onCreateView.
     */
    public static PairCodeDialogFragment newInstance(String deviceSn, String pairCode, OnPairCodeDialogDismissListener listener) {
        PairCodeDialogFragment fragment = new PairCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString("deviceSn", deviceSn);
        args.putString("pairCode", pairCode);
        fragment.setArguments(args);
        fragment.setOnDismissListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside touch cancels the dialog, which leads to onCancel and the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置对话框的宽度和高度
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Wrap-content size plus a transparent window background, so only the inflated layout
            // is visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 确保背景透明
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pair_code, container, false);

        if (getArguments() != null) {
            // Falls back to the current field value, which is null on a fresh instance.
            deviceSn = getArguments().getString("deviceSn", deviceSn);
            pairCode = getArguments().getString("pairCode", pairCode);
        }
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvPart1 = view.findViewById(R.id.tv_code_part1);
        TextView tvPart2 = view.findViewById(R.id.tv_code_part2);

        // 假设pairCode格式为"9859 4029"
        if (pairCode.length() == 9 && pairCode.charAt(4) == ' ') {
            tvPart1.setText(pairCode.substring(0, 4));
            tvPart2.setText(pairCode.substring(5));
        } else if (pairCode.length() == 8) {
            // 无空格的8位数字
            tvPart1.setText(pairCode.substring(0, 4));
            tvPart2.setText(pairCode.substring(4));
        }

        // The serial is filled into the pairing_prompt string resource.
        tvMessage.setText(getString(R.string.pairing_prompt, deviceSn));

        return view;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // DialogFragment calls onCancel on back or outside touch, not on a dismiss() from code, so
        // only those paths notify the listener.
        super.onCancel(dialog);
        // 当用户触摸对话窗口之外的区域时，对话窗口将被取消
        if (dismissListener != null) {
            dismissListener.onDialogDismissed();
        }
    }
}
