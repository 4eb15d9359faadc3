/*
 * Bundles what a parameter-editing dialog needs: a title, the input fields to show, and a listener
 * for cancel, validation and save, where validation and save receive the entered values as a
 * string map. The list and listener are kept by reference as passed in. Both the class and the
 * listener interface are Serializable, so a whole config can be serialized.
 */
package com.selveto.hyperterminal.core.dialog.password;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EditParamDialogConfig implements Serializable {
    private final String title;
    private final List<InputField> fields;
    private final OnDialogActionListener listener;

    public EditParamDialogConfig(String title, List<InputField> fields, OnDialogActionListener listener) {
        this.title = title;
        this.fields = fields;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public List<InputField> getFields() {
        return fields;
    }

    public OnDialogActionListener getListener() {
        return listener;
    }

    public interface OnDialogActionListener extends Serializable {
        void onCancelClicked();

        // 返回 true 表示保存成功并可能要关闭，返回 false 则保持当前界面不关闭
        boolean onSaveClicked(Map<String, String> collectedData);

        // 返回 true 表示允许保存（例如输入合法），返回 false 表示禁止保存并提示用户
        boolean canSave(Map<String, String> collectedData);
    }
}
