/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
 * written from this tree's callers, with only the members they use.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Builds popups: a confirm dialog, an input dialog, a loading indicator, or the caller's own.
 */
public class XPopup {
    private XPopup() {
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnInputConfirmListener {
        void onConfirm(String text);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether a tap outside the popup's content dismisses it (the default).
         */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * A dialog with a title, a message, Cancel and OK; OK calls the listener.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asCustom(new DialogPopupView(context, title, content, null, null,
                    text -> confirmListener.onConfirm(), null, 0, false));
        }

        /**
         * A dialog with a title, a message and a text field; OK hands the text to the listener.
         */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                            CharSequence hint, OnInputConfirmListener confirmListener) {
            return asInputConfirm(title, content, inputContent, hint, confirmListener, null, 0);
        }

        /**
         * As above, with a Cancel listener and the dialog's own layout, which holds the views
         * tv_title, tv_content, et_input, tv_cancel and tv_confirm.
         */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                            CharSequence hint, OnInputConfirmListener confirmListener,
                                            OnCancelListener cancelListener, int bindLayoutId) {
            return asCustom(new DialogPopupView(context, title, content, inputContent == null ? "" : inputContent,
                    hint, confirmListener, cancelListener, bindLayoutId, false));
        }

        /**
         * A spinning indicator with a message, until dismissed.
         */
        public BasePopupView asLoading(CharSequence title) {
            return asCustom(new DialogPopupView(context, null, title, null, null, null, null, 0, true));
        }

        /**
         * In XPopup the builder keeps all its options in one settings object that asCustom hands
         * to the popup; this stub's builder has only dismissOnTouchOutside, so that is the only
         * option asCustom applies.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (!dismissOnTouchOutside) {
                // The backdrop still takes the tap, so nothing under the popup is touched.
                popupView.setOnClickListener(null);
            }
            return popupView;
        }
    }

    /**
     * The built-in dialogs. With a layout id, the views are that layout's (found by their names);
     * without, they are built here.
     */
    private static class DialogPopupView extends CenterPopupView {
        private final CharSequence title;
        private final CharSequence content;
        private final CharSequence inputContent;
        private final CharSequence hint;
        private final OnInputConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final int bindLayoutId;
        private final boolean loading;

        DialogPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                        CharSequence hint, OnInputConfirmListener confirmListener, OnCancelListener cancelListener,
                        int bindLayoutId, boolean loading) {
            super(context);
            this.title = title;
            this.content = content;
            this.inputContent = inputContent;
            this.hint = hint;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.bindLayoutId = bindLayoutId;
            this.loading = loading;
        }

        @Override
        protected int getImplLayoutId() {
            return bindLayoutId;
        }

        @Override
        protected int getMaxWidth() {
            return loading ? 0 : (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvTitle;
            TextView tvContent;
            EditText etInput;
            TextView tvCancel;
            TextView tvConfirm;
            if (bindLayoutId != 0) {
                tvTitle = findViewById(id("tv_title"));
                tvContent = findViewById(id("tv_content"));
                etInput = findViewById(id("et_input"));
                tvCancel = findViewById(id("tv_cancel"));
                tvConfirm = findViewById(id("tv_confirm"));
            } else {
                int padding = dp(20);
                LinearLayout box = new LinearLayout(getContext());
                box.setOrientation(loading ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                box.setGravity(loading ? Gravity.CENTER_VERTICAL : Gravity.NO_GRAVITY);
                box.setPadding(padding, padding, padding, dp(8));
                if (loading) {
                    box.addView(new ProgressBar(getContext()));
                }
                tvTitle = new TextView(getContext());
                tvTitle.setTextSize(18);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                box.addView(tvTitle);
                tvContent = new TextView(getContext());
                tvContent.setPadding(loading ? padding / 2 : 0, dp(8), 0, dp(8));
                box.addView(tvContent);
                etInput = new EditText(getContext());
                box.addView(etInput);
                LinearLayout buttons = new LinearLayout(getContext());
                buttons.setGravity(Gravity.END);
                tvCancel = new TextView(getContext());
                tvConfirm = new TextView(getContext());
                for (TextView button : new TextView[]{tvCancel, tvConfirm}) {
                    button.setPadding(padding, dp(12), padding, dp(12));
                    button.setTextColor(0xFF1E6FD9);
                    buttons.addView(button);
                }
                tvCancel.setText(android.R.string.cancel);
                tvConfirm.setText(android.R.string.ok);
                box.addView(buttons);
                if (loading) {
                    buttons.setVisibility(GONE);
                }
                ((android.view.ViewGroup) getChildAt(0)).addView(box);
            }
            show(tvTitle, title);
            show(tvContent, content);
            if (etInput != null) {
                etInput.setVisibility(inputContent == null ? GONE : VISIBLE);
                if (inputContent != null) {
                    etInput.setText(inputContent);
                    etInput.setHint(hint);
                }
            }
            if (tvCancel != null) {
                tvCancel.setOnClickListener(v -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                });
            }
            if (tvConfirm != null) {
                tvConfirm.setOnClickListener(v -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(etInput == null ? null : etInput.getText().toString());
                    }
                    dismiss();
                });
            }
        }

        private int id(String name) {
            return getResources().getIdentifier(name, "id", getContext().getPackageName());
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }

        private static void show(TextView view, CharSequence text) {
            if (view != null) {
                view.setText(text);
                view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
