/*
 * A dialog fragment that builds one masked numeric field per InputField from a serializable
 * EditParamDialogConfig and reports the entries as a key-to-text map. Each field's key rides on
 * its view tag, and buildOutputMap gathers the map from the container. Every text change passes
 * that map to the config listener's canSave, which enables or greys out Save. Save hands the map
 * to onSaveClicked and closes only if it returns true, while Cancel notifies the listener and
 * always closes.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.selveto.hyperterminal.core.dialog.password.EditParamDialogConfig;
import com.selveto.hyperterminal.core.dialog.password.InputField;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordDialogFragment extends DialogFragment {
    /**
     * Argument key under which newInstance stores the config; onCreate reads it back with the same
     * key.
     */
    private static final String CONFIG_KEY = "CONFIG_KEY";
    /**
     * Read in onCreate, so it is set before onCreateView uses it for the title, the fields and the
     * listener.
     */
    private EditParamDialogConfig config;
    private LinearLayout inputContainer;
    /**
     * Assigned before the first updateSaveBtnColor call, which writes to it.
     */
    private TextView saveBtn;

    public static ChangePasswordDialogFragment newInstance(EditParamDialogConfig config) {
        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONFIG_KEY, config);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            config = (EditParamDialogConfig) getArguments().getSerializable(CONFIG_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_param, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        saveBtn = view.findViewById(R.id.btn_save);
        // Evaluated with an empty map before any field exists. Default values are judged again
        // once all fields are built.
        updateSaveBtnColor(new HashMap<>());
        title.setText(config.getTitle());


        inputContainer = view.findViewById(R.id.layout_input_container);
        // One field is added per InputField in config order, so the container's children follow
        // the config.
        for (InputField field : config.getFields()){
            // 1. 创建EditText（基础控件）
            AppCompatEditText editText = new AppCompatEditText(requireContext());

            // 2. 设置布局参数（基本等于对应XML的属性）
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 对应 android:layout_width="match_parent"
                ViewGroup.LayoutParams.WRAP_CONTENT   // 对应 android:layout_height="wrap_content"
            );
            editText.setLayoutParams(params);

            // 3. 设置基础属性
            editText.setText(field.getDefaultValue());
            // buildOutputMap reads this tag back as the map key; two fields with the same key
            // collapse into one entry, and the later field's text wins.
            editText.setTag(field.getKey());                    // Tag作为输出Map的key
            editText.setHint(field.getHint());
            editText.setGravity(Gravity.CENTER);               // android:gravity="center"

            // 4. 设置文字大小（匹配 @dimen/sp_16，单位为像素）
            float textSize = getResources().getDimension(R.dimen.sp_16);
            // getDimension already returns pixels, and TYPE_NULL shares its value with
            // COMPLEX_UNIT_PX, so the size is not scaled a second time.
            editText.setTextSize(TypedValue.TYPE_NULL, textSize);

            // 5. 应用背景选择器（焦点样式）
            StateListDrawable bgSelector = createEditTextBackground();
            // Each field gets its own drawable, so focusing one field changes only that field's
            // border.
            editText.setBackground(bgSelector);
            LinearLayout.LayoutParams editLayoutParam = (LinearLayout.LayoutParams)editText.getLayoutParams();
            editLayoutParam.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
            editLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp_50);
            // Setting the params again after editing them makes the new margin and height take
            // effect.
            editText.setLayoutParams(editLayoutParam);


            // 6. 添加文本监听器，输入变化时刷新保存按钮状态
            editText.addTextChangedListener(textWatcher);

            // setFilters replaces the filter list, so six characters is the only limit; a seventh
            // digit is rejected.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // Digit keyboard, with the text masked by the transformation method set next.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            inputContainer.addView(editText);
        }
        // Every field now exists, so canSave judges the default values; a config whose defaults
        // already pass starts with Save enabled.
        updateSaveBtnColor(buildOutputMap());
        initListener(view);
        return view;
    }

    /**
     * Created with the fragment instance, before onCreateView runs, so it is ready when the fields
     * attach it.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Map<String, String> inputs = buildOutputMap();
            updateSaveBtnColor(inputs);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * With no listener, nothing here touches the button and it stays as the layout defines it.
     * Otherwise the enabled state and the look change together: full opacity and blue when canSave
     * is true, 40 % opacity and grey when it is false.
     */
    private void updateSaveBtnColor(Map<String, String> map) {
        EditParamDialogConfig.OnDialogActionListener listener = config.getListener();
        if(listener != null){
            boolean canSave = listener.canSave(map);
            saveBtn.setEnabled(canSave);

            if (canSave) {
                // 可用状态
                saveBtn.setAlpha(1.0f); // 不透明度100%
                saveBtn.setTextColor(Color.parseColor("#2196F3")); // 蓝色
            } else {
                // 不可用状态
                saveBtn.setAlpha(0.4f); // 不透明度40%
                saveBtn.setTextColor(Color.parseColor("#B0B0B0")); // 灰色
            }
        }
    }

    private StateListDrawable createEditTextBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable focusedDrawable = new GradientDrawable();
        focusedDrawable.setShape(GradientDrawable.RECTANGLE);
        focusedDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_5));
        focusedDrawable.setColor(Color.WHITE);
        focusedDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_2), Color.parseColor("#2196F3"));  // 蓝色加粗边框

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_5));
        normalDrawable.setColor(Color.WHITE);
        normalDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), Color.parseColor("#D9D9D9"));  // 灰色默认边框

        // The first matching state set wins and the empty set matches every state, so the focused
        // entry must be added first or it would never be picked.
        stateListDrawable.addState(new int[] { android.R.attr.state_focused }, focusedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }

    private void initListener(View view) {
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (config.getListener() != null) {
                config.getListener().onCancelClicked();
            }
            dismiss();
        });

        saveBtn.setOnClickListener(v -> {
            Map<String, String> inputs = buildOutputMap();
            // The dialog stays open when there is no listener or onSaveClicked returns false,
            // which lets the listener reject the input and keep the fields on screen.
            if (config.getListener() != null && config.getListener().onSaveClicked(inputs)) {
                dismiss();
            }
        });
    }

    /**
     * Builds a fresh map on each call from the current texts of tagged EditText children; other
     * children are skipped, and an empty field maps to "".
     */
    private Map<String, String> buildOutputMap() {
        Map<String, String> inputs = new HashMap<>(); // 存储键值对的Map
        // 循环遍历LinearLayout中的所有子View
        for (int i = 0; i < inputContainer.getChildCount(); i++) {
            View child = inputContainer.getChildAt(i);
            // 只处理EditText类型的控件（过滤掉TextView/ImageView等）
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                // 校验控件是否有设置Tag
                if (editText.getTag() != null) {
                    String key = editText.getTag().toString();  // 获取Tag作为Key
                    String value = editText.getText().toString(); // 获取输入内容作为Value
                    inputs.put(key, value);                     // 存入Map
                }
            }
        }
        return inputs;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // 获取屏幕宽度
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            // 适当设置边距 (单位px)
            int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30, // 左右各留30dp的边距
                getResources().getDisplayMetrics()
            );

            // Screen width minus 30 dp per side, e.g. 1080 px at density 3 gives 1080 - 2 × 90 =
            // 900 px; height follows the content.
            dialog.getWindow().setLayout(
                width - padding * 2,
                WindowManager.LayoutParams.WRAP_CONTENT
            );
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
