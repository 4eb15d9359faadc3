/*
 * Shows a confirmation prompt and runs an optional action for whichever button is tapped, then
 * closes. The click handlers read the callback fields when tapped, so a listener added after show
 * still takes effect. onCreateDialog inflates the layout, fills title and message from the
 * arguments, wires both buttons and gives the window a starting width of screen width minus 30dp
 * per side. onStart runs after that and sets the width again by orientation, so the width on
 * screen comes from onStart.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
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

import com.selveto.nexo.base.utils.functions.FunctionVoid;
import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * Dialog with a title, a text and confirm/cancel buttons. Title and content travel in the
 * arguments Bundle; the two callbacks are kept only in fields, so a recreated dialog closes itself
 * (see onCreateDialog).
 */
public class ConfirmDialog extends DialogFragment {
    private FunctionVoid onConfirm;
    private FunctionVoid onCancel;
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_ALIAS = "arg_alias";

    // 静态工厂方法，创建实例
    public static ConfirmDialog newInstance(String title,String content) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // The message goes under ARG_ALIAS, the key onCreateDialog reads back into tv_content.
        args.putString(ARG_ALIAS, content);
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }



    // 回调接口
    public interface OnAliasSavedListener {
        void onAliasSaved(String alias);
    }

    /**
     * Overwrites any earlier confirm callback instead of adding to it; with none set, Confirm only
     * closes the dialog.
     */
    public void addOnConfirmListener(FunctionVoid listener){
        this.onConfirm = listener;
    }

    /**
     * Same single-slot rule as for confirm: a later call replaces the earlier cancel callback.
     */
    public void addOnCancelListener(FunctionVoid listener){
        this.onCancel = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The callbacks are not in the arguments, so a dialog the system recreates (rotation,
        // process restore) would close on Confirm without doing it: it closes, and the action
        // that asked opens it again.
        if (savedInstanceState != null) {
            dismiss();
        }
        // 1. 加载自定义布局
        View dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_confirm, null);

        // 2. 初始化控件
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        TextView btnSave = dialogView.findViewById(R.id.btn_confirm);

        TextView txTitle = dialogView.findViewById(R.id.tv_title);
        // 设置初始值（如果有传入）
        String initAlias = getArguments() != null ? getArguments().getString(ARG_ALIAS, "") : "";
        // Missing arguments or a null content give an empty message, because Bundle.getString with
        // a default also returns the default for a stored null.
        tvContent.setText(initAlias);

        // Same rule for the title: a null or absent title falls back to "Device alias".
        String initTitle = getArguments() != null ? getArguments().getString(ARG_TITLE, "Device alias") : "Device alias";
        txTitle.setText(initTitle);

        // 3. 处理按钮事件
        btnCancel.setOnClickListener(v -> {
            // Only this button runs onCancel; closing by a touch outside the window does not call
            // it.
            if(onCancel!=null){
                onCancel.invoke();
            }
            dismiss();
        }); // 关闭弹窗
        btnSave.setOnClickListener(v -> {
            // The callback runs before dismiss, while the fragment is still attached.
            if(onConfirm!=null){
                onConfirm.invoke();
            }
            dismiss();

        }); // 执行确认

        // 4. 配置弹窗样式
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 5. 设置弹窗宽度为屏幕宽度减去左右边距
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度先占满
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        DisplayMetrics metrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics); // 获取屏幕宽度
        int screenWidth = metrics.widthPixels;
        int horizontalMarginDp = 30; // 边距，单位 dp
        // Worked example: at density 3.0, 30dp is 90px, so a 1080px-wide display gives 1080 - 180
        // = 900px.
        int horizontalMarginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                horizontalMarginDp,
                getResources().getDisplayMetrics()
        );

        dialog.getWindow().setLayout(
                screenWidth - horizontalMarginPx * 2, // 左右各 px 边距
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so the resize is skipped
        // then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 检测当前屏幕方向
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 【横屏】强制弹窗宽度 = 屏幕的一半
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Landscape example: a 2400px-wide screen gives a 1200px dialog.
                int dialogWidth = screenWidth / 2;

                getDialog().getWindow().setLayout(
                        dialogWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

            } else {
                // 【竖屏】弹窗宽度 = 屏幕的 90%
                if (dialog != null && dialog.getWindow() != null) {
                    // Portrait example: 1080px wide gives (int) 972.0 = 972px; the cast drops any
                    // fraction.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        }
    }
}
