/*
 * Builds a single-choice dialog from a title, first-line labels, optional second-line labels and
 * an initial index, all kept in the arguments bundle. onCreateView inflates one row per first-line
 * label, showing the second line only when it has text, and wires each radio button to uncheck the
 * others. Save finds the first checked row and reports its index and first-line text to the
 * listener. The optional extra button reports index -1 with null, and Save and Cancel always
 * dismiss. onStart sizes the window to the screen orientation and makes its background
 * transparent.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 通用单选对话框
 * 用法：
 * 横屏时宽度占50%，竖屏时宽度占90%，高度自适应
 *
 * SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
 *     getString(R.string.dialog_title),
 *     Arrays.asList("Option 1", "Option 2", "Option 3"),
 *     1  // 默认选择索引
 * );
 *
 * dialog.show(getSupportFragmentManager(), "singleChoice");
 *
 * dialog.setOnItemSelectedListener((index, item) -> {
 *     Timber.d("Selected: " + item);
 * });
 *
 * 详情说明：
 * 1.支持两种显示模式：
 * - 单行项
 * - 多行项（newInstanceWithMultipleLines）
 *
 * 2.文字大小根据屏幕宽度（dp）确定
 *
 */

public class SingleChoiceDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_ITEMS_LINE1 = "arg_items_line1";
    private static final String ARG_ITEMS_LINE2 = "arg_items_line2";
    private static final String ARG_SELECTED_INDEX = "arg_selected_index";

    /**
     * Kept as a field so the Save handler and each row's checked listener can walk its children.
     */
    private RadioGroup radioGroup;

    // 是否显示 btnExtra
    private boolean showExtraButton = false;

    /**
     * Read only in onCreateView, so it must be called before the view is created; it is not stored
     * in the arguments.
     */
    public void setExtraButtonVisible(boolean val) {
        this.showExtraButton = val;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String selectedItem);
    }

    /**
     * The listener is held only in this field, not in the arguments bundle, so a recreated dialog
     * closes itself (see onCreateView).
     */
    private OnItemSelectedListener listener;

    /**
     * Stores only the first-line list, so ARG_ITEMS_LINE2 is absent; onCreateView then gets a null
     * second-line list and hides every second line. The items are copied into an ArrayList because
     * putStringArrayList needs that type.
     */
    public static SingleChoiceDialogFragment newInstance(String title, List<String> items, int selectedIndex) {
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_ITEMS_LINE1, new ArrayList<>(items));
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pairs one row's two text lines; a null or empty line2 hides the second line.
     */
    public static class ChoiceItem {
        public String line1;
        public String line2;

        public ChoiceItem(String line1, String line2) {
            this.line1 = line1;
            this.line2 = line2;
        }
    }

    /**
     * Splits the items into two parallel lists of equal length, so index i in each belongs to the
     * same row.
     */
    public static SingleChoiceDialogFragment newInstanceWithMultipleLines(
            String title, List<ChoiceItem> items, int selectedIndex) {

        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);

        ArrayList<String> line1List = new ArrayList<>();
        ArrayList<String> line2List = new ArrayList<>();

        for (ChoiceItem item : items) {
            line1List.add(item.line1);
            line2List.add(item.line2);
        }

        args.putStringArrayList(ARG_ITEMS_LINE1, line1List);
        args.putStringArrayList(ARG_ITEMS_LINE2, line2List);
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The listener is not in the arguments, so a dialog the system recreates (rotation,
        // process restore) could not report the choice: it closes, and the row opens it again.
        if (savedInstanceState != null) {
            dismiss();
        }
        View view = inflater.inflate(R.layout.dialog_single_choice, container, false);

        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : "";
        // Without arguments the index is -1, so no row starts checked; both factories always store
        // it when arguments exist.
        int selectedIndex = getArguments() != null ? getArguments().getInt(ARG_SELECTED_INDEX) : -1;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        List<String> line1List = getArguments() != null ?
                getArguments().getStringArrayList(ARG_ITEMS_LINE1) : new ArrayList<>();
        List<String> line2List = getArguments() != null ?
                getArguments().getStringArrayList(ARG_ITEMS_LINE2) : new ArrayList<>();

        radioGroup = view.findViewById(R.id.rg_options);
        radioGroup.removeAllViews();
        // Rows come from the first-line list alone; a shorter or missing second-line list only
        // hides the extra lines.
        for (int i = 0; i < line1List.size(); i++) {
            // 动态加载自定义布局
            RadioButton rb;
            TextView tvLine1, tvLine2;
            View itemView;
            itemView = getLayoutInflater().inflate(R.layout.item_radio_two_lines, radioGroup, false);
            rb = itemView.findViewById(R.id.radio_button);
            tvLine1 = itemView.findViewById(R.id.text_line1);
            tvLine2 = itemView.findViewById(R.id.text_line2);

            // 设置RadioButton
            rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#3A76E2")));

            // 设置第一行文本（始终显示）
            tvLine1.setText(line1List.get(i));
            tvLine1.setTextSize(getLabelTextSize());

            // 设置第二行文本（按需显示）
            if (line2List != null && line2List.size() > i && line2List.get(i) != null && !line2List.get(i).isEmpty()) {
                tvLine2.setVisibility(View.VISIBLE);
                tvLine2.setText(line2List.get(i));
                tvLine2.setTextSize(getLabelTextSize());
            } else {
                tvLine2.setVisibility(View.GONE);
            }

            // An out-of-range selectedIndex, such as -1, leaves every row unchecked.
            rb.setChecked(i == selectedIndex);

            itemView.setOnClickListener(v -> {
                // 设置当前项
                rb.setChecked(true);
            });

            // 设置互斥关系：当item被选中时，取消其他item的选择
            rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Unchecking every other row here keeps at most one checked; the buttons being
                // unchecked fire this listener with false and do nothing.
                if (isChecked) {
                    // 取消其他RadioButton的选择
                    for (int j = 0; j < radioGroup.getChildCount(); j++) {
                        View child = radioGroup.getChildAt(j);
                        RadioButton otherRb = child.findViewById(R.id.radio_button);
                        if (otherRb != rb) {
                            otherRb.setChecked(false);
                        }
                    }
                }
            });

            radioGroup.addView(itemView);
        }

        TextView btnExtra = view.findViewById(R.id.btn_extra);
        if (showExtraButton) {
            btnExtra.setVisibility(View.VISIBLE);
        } else {
            btnExtra.setVisibility(View.GONE);
        }
        // Reports index -1 and a null item as a separate outcome; with no listener set, a tap does
        // nothing, not even dismiss.
        btnExtra.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(-1, null);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        List<String> finalLine1List = line1List;
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Walks the rows in order and takes the first checked one. If none is checked, the
            // index stays -1 and the dialog closes without calling the listener. The reported text
            // is always the first line, even in two-line mode.
            int checkedIndex = -1;
            // 遍历所有项，找到被选中的索引
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = radioGroup.getChildAt(i).findViewById(R.id.radio_button);
                if (rb.isChecked()) {
                    checkedIndex = i;
                    break;
                }
            }

            if (checkedIndex != -1 && listener != null) {
                String selectedItem = finalLine1List.get(checkedIndex);
                listener.onItemSelected(checkedIndex, selectedItem);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // get current config
            Configuration configuration = getResources().getConfiguration();
            // If orientation is landscape then set width to 50% otherwise set width to 90%
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a 1080-pixel-wide screen gives 540 pixels in landscape and 972 in
                // portrait.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int dialogWidth = screenWidth / 2; // 设置对话框宽度为屏幕宽度的一半
                getDialog().getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                if (dialog != null && dialog.getWindow() != null) {
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        if (getDialog()!= null && getDialog().getWindow() != null) {
            // The default dialog window background is replaced by transparency, so only what the
            // inflated layout draws is visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Uses the system display metrics rather than the fragment's resources and returns a size that
     * setTextSize reads as sp. Example: 1080 px at density 3.0 is 360 dp, giving 16; 1600 px at
     * density 2.0 is 800 dp, giving 18. Exactly 900 dp still gives 18, because the top tier needs
     * more than 900.
     */
    private int getLabelTextSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        float density = metrics.density;
        int widthDp = (int) (widthPixels / density);
        Timber.d("widthDp:%s", widthDp);
        // 根据屏幕宽度动态设置字体大小
        if (widthDp > 900) {
            return 24;  // 大屏尺寸
        } else if (widthDp >= 600) {
            return 18;  // 中等尺寸
        } else if (widthDp >= 360) {
            return 16;  // 默认尺寸
        } else {
            return 13;  // 小屏尺寸
        }
    }
}
