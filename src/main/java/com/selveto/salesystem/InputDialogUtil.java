/*
 * Shows a modal dialog with one single-line text field, pre-filled with the given text, and passes
 * the trimmed entry to a listener when Confirm is pressed. The field sits in a padded LinearLayout
 * that serves as the dialog's custom view. Cancel only dismisses, and the dialog cannot be closed
 * with back or an outside tap.
 */
package com.selveto.salesystem;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class InputDialogUtil {

    /**
     * 输入结果回调接口
     */
    public interface OnInputConfirmListener {
        void onConfirm(String inputContent);
    }

    /**
     * 显示基础输入弹窗
     *
     * @param context  上下文
     * @param title    弹窗标题
     * @param hint     输入框提示文字
     * @param content  输入框回显内容
     * @param listener 确定回调
     */
    public static void showInputDialog(
            Context context,
            String title,
            String hint,
            String content,
            OnInputConfirmListener listener) {

        // 1. 创建输入框 EditText
        final EditText etInput = new EditText(context);
        etInput.setHint(hint);
        etInput.setText(content);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // setSingleLine keeps the field on one scrolling line; setMaxLines alone would only limit
        // its height.
        etInput.setMaxLines(1);
        etInput.setSingleLine(true);

        // 2. 构建输入框子布局
        int padding20 = dp2px(context, 20);
        LinearLayout contentLayout = new LinearLayout(context);
        // 20 dp on the sides, half that on top, none at the bottom.
        contentLayout.setPadding(padding20, padding20 / 2, padding20, 0);
        contentLayout.addView(etInput);

        // 3. 构建弹窗
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setView(contentLayout)
                .setCancelable(false)
                // 确认按钮
                .setPositiveButton("Confirm", (dialog, which) -> {
                    // Trimmed, so "  42 " arrives as "42"; a blank entry still reaches the
                    // listener as an empty string.
                    String inputContent = etInput.getText().toString().trim();
                    if (listener != null) {
                        listener.onConfirm(inputContent);
                    }
                })
                // 关闭按钮
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    // dp 转 px 工具方法
    private static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero: 20 dp at density 2.625 is 52.5, which gives 52 px.
        return (int) (dp * density);
    }
}
