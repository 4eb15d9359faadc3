/*
 * Shows a full-screen overlay window that collects a four-digit code from an on-screen keypad or
 * from hardware digit keys, next to a four-character prefix and the requesting device. A full code
 * is reported as prefix plus digits, and cancel or back reports null; in both cases the view then
 * removes itself. showView adds it to the WindowManager and hideView removes it, both guarded by
 * isViewAdded, with the window work run through ThreadManager.executeOnUI. hideView clears the
 * listener, so each listener sees only the result from its own showView.
 */
package com.selveto.hyperterminal.terminal.authentication.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.ViewUtils;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ViewDynamicCodeBinding;

import timber.log.Timber;

public class DynamicCodeFloatingView extends FrameLayout {
    /**
     * Fixed left-to-right order: digits fill the first empty field and deletes clear from the
     * right.
     */
    private EditText[] codeInputs;
    private DynamicCodeListener listener;
    private ViewDynamicCodeBinding binding;
    private Context context;
    /**
     * Set only after addView and cleared only after removeView, both inside UI runnables.
     */
    private boolean isViewAdded = false;
    /**
     * Set by showView and placed before the digits in the reported code.
     */
    private String prefix;

    public DynamicCodeFloatingView(Context context) {
        super(context);
        this.context = context;
        binding = ViewDynamicCodeBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
        // Translucent black backdrop behind the centred content.
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    public boolean isShowing() {
        return isViewAdded;
    }

    private void initView() {
        // On one device model the custom keypad is hidden, so digits come only through
        // dispatchKeyEvent.
        if ("N950K".equals(Build.MODEL)) {
            binding.customKeyboard.setVisibility(GONE);
        }
        // 取消按钮
        binding.btnCancel.setOnClickListener(v -> {
            // The null result goes out before hideView, because hideView clears the listener.
            if (listener != null) {
                listener.onResult(null);
            }
            hideView();
        });

        // Clears the rightmost non-empty field, and does nothing when all four are empty;
        // codeInputs is assigned further down in initView, before any click can arrive.
        binding.btnDelete.setOnClickListener(v -> {
            for (int index = codeInputs.length - 1; index >= 0; index--) {
                EditText editText = codeInputs[index];
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText("");
                    break;
                }
            }
        });
        // 获取所有输入框
        codeInputs = new EditText[]{
                binding.etCode1,
                binding.etCode2,
                binding.etCode3,
                binding.etCode4
        };
        // 遍历数字键盘按钮
        for (int i = 0; i < binding.keyboardGrid.getChildCount(); i++) {
            View child = binding.keyboardGrid.getChildAt(i);
            // Only Button children labelled with exactly one digit get a handler, and the label
            // text is the digit entered.
            if (child instanceof Button && ((Button) child).getText().toString().matches("\\d")) {
                child.setOnClickListener(v -> {
                    String number = ((Button) v).getText().toString();
                    handleInput(number);
                });
            }
        }
    }

    // 处理数字输入
    private void handleInput(String number) {
        // 将数字填入第一个空的输入框
        for (EditText et : codeInputs) {
            // When all four fields are already full, no field is written.
            if (TextUtils.isEmpty(et.getText())) {
                et.setText(number);
                et.setSelection(et.getText().length());
                break;
            }
        }
        // Completion submits at once, with no separate confirm step. Example: "1", "2", "3"
        // filled, pressing 7 fills the fourth field and reports prefix + "1237".
        if (isCodeComplete()) {
            onConfirmPressed();
        }
    }

    /**
     * 检查验证码是否完整
     */
    private boolean isCodeComplete() {
        for (EditText et : codeInputs) {
            if (TextUtils.isEmpty(et.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 确认按钮点击事件处理
     */
    private void onConfirmPressed() {
        String Code1 = binding.etCode1.getText().toString();
        String Code2 = binding.etCode2.getText().toString();
        String Code3 = binding.etCode3.getText().toString();
        String Code4 = binding.etCode4.getText().toString();
        // Example: prefix "5678" and digits 1, 2, 3, 4 give "56781234".
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(Code1 == null ? "" : Code1);
        stringBuilder.append(Code2 == null ? "" : Code2);
        stringBuilder.append(Code3 == null ? "" : Code3);
        stringBuilder.append(Code4 == null ? "" : Code4);
        if (listener != null) {
            listener.onResult(stringBuilder.toString());
        }
        // Called after the listener so the result is delivered before hideView clears it.
        hideView();
    }

    public void showView(String requestSn, String prefix, DynamicCodeListener listener) {
        // A call made while the view is shown is ignored. The prefix needs at least four
        // characters, because each of its first four fills a label.
        if (!isViewAdded) {
            this.prefix = prefix;
            // If the view is still attached from an earlier show, it is removed so the addView
            // below does not add it twice.
            if (this.getParent() != null) {
                WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(this);
            }
            // Listener, cleared fields, labels and width are all set on the UI thread before the
            // window is added.
            ThreadManager.executeOnUI(() -> {
                this.listener = listener;
                for (EditText et : codeInputs) {
                    et.setText("");
                }
                this.setVisibility(VISIBLE);
                ViewUtils.setText(binding.tvRequestDeviceInfo, "From:" + requestSn);
                ViewUtils.setText(binding.tvCode1, prefix.substring(0, 1));
                ViewUtils.setText(binding.tvCode2, prefix.substring(1, 2));
                ViewUtils.setText(binding.tvCode3, prefix.substring(2, 3));
                ViewUtils.setText(binding.tvCode4, prefix.substring(3, 4));
                updateContentWidth();
                WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                // Uses this class's own getLayoutParams override, which builds overlay window
                // parameters.
                windowManager.addView(this, getLayoutParams());
                isViewAdded = true;
            });
        }
    }

    /**
     * Example: portrait width 1080 px gives 972; landscape width 1920 gives 960. Nothing changes
     * if root has no layout params yet.
     */
    private void updateContentWidth() {
        // 获取当前屏幕方向
        int orientation = getResources().getConfiguration().orientation;
        // 获取屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        int targetWidth;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏：宽度设为屏幕的一半
            targetWidth = screenWidth / 2;
        } else {
            // 竖屏：宽度设为屏幕的90%
            targetWidth = (int) (screenWidth * 0.9);
        }

        // 更新 root 的宽度
        ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = targetWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
            binding.root.setLayoutParams(layoutParams);
        }
    }


    /**
     * Does nothing if the view was never added; clearing listener stops later key or button events
     * from reaching an old caller.
     */
    public void hideView() {
        if (isViewAdded) {
            ThreadManager.executeOnUI(() -> {
                DynamicCodeFloatingView.this.setVisibility(GONE);
                WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mWindowManager.removeView(DynamicCodeFloatingView.this);
                isViewAdded = false;
                listener = null;
            });
        }
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        // Builds fresh parameters on each call: a full-screen application overlay, anchored
        // top-left. FLAG_ALT_FOCUSABLE_IM keeps this focusable window from using the input method,
        // so digits come from the keypad or key events.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        return lp;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Timber.d("event.getAction" + event.getKeyCode());
        // Only ACTION_DOWN is acted on, so each key press counts once; the matching up events go
        // to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                // Key codes 0 to 9 are consecutive, so KEYCODE_7 maps to '0' + 7 = '7'.
                char number = (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
                handleInput(String.valueOf(number));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Same rule as the delete button: clear the rightmost filled field.
                for (int index = codeInputs.length - 1; index >= 0; index--) {
                    EditText editText = codeInputs[index];
                    if (!TextUtils.isEmpty(editText.getText())) {
                        editText.setText("");
                        break;
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back acts like cancel: report null, then hide.
                if (listener != null) {
                    listener.onResult(null);
                }
                hideView();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A null dynamicCode means the entry was cancelled.
     */
    public interface DynamicCodeListener {
        void onResult(String dynamicCode);
    }
}
