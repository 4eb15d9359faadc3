/*
 * A dialog fragment that edits one line of text, such as a device alias, and hands the trimmed
 * result to a listener on Save. The title, the starting text and the input type are read from the
 * fragment arguments set by newInstance, while the listener is held only in a field. Cancel and
 * Save both close the dialog.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selveto.nexo.scap.hyperterminal.core.R;

public class AliasEditDialog extends DialogFragment {
	private static final String ARG_ALIAS = "arg_alias";
	private static final String ARG_TITLE = "arg_title";
	private static final String ARG_INPUT_TYPE = "arg_input_type";
	private OnAliasSavedListener onAliasSavedListener;

	// 创建实例的静态方法
	public static AliasEditDialog newInstance(String title, String currentAlias, int inputType) {
		AliasEditDialog dialog = new AliasEditDialog();
		Bundle args = new Bundle();
		args.putString(ARG_ALIAS, currentAlias);
		args.putString(ARG_TITLE, title);
		args.putInt(ARG_INPUT_TYPE, inputType);
		dialog.setArguments(args);
		return dialog;
	}

	// 定义保存别名的回调
	public interface OnAliasSavedListener {
		void onAliasSaved(String newAlias);
	}

	/**
	 * The listener is not kept in the arguments, so a recreated dialog closes itself (see
	 * onCreateDialog).
	 */
	public void setOnAliasSavedListener(OnAliasSavedListener l) {
		this.onAliasSavedListener = l;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// The listener is not in the arguments, so a dialog the system recreates (rotation,
		// process restore) would drop the text on Save: it closes, and the row opens it again.
		if (savedInstanceState != null) {
			dismiss();
		}
		// 填充自定义布局
		LayoutInflater inflater = LayoutInflater.from(requireContext());
		View root = inflater.inflate(R.layout.dialog_device_alias, null);

		EditText etAlias = root.findViewById(R.id.et_alias);
		// Used only when there are no arguments; with arguments present, a missing key falls back
		// to TYPE_CLASS_TEXT.
		int inputType = 1;
		if(getArguments() != null){
			inputType = getArguments().getInt(ARG_INPUT_TYPE, InputType.TYPE_CLASS_TEXT);
		}
		etAlias.setInputType(inputType);
		TextView btnCancel = root.findViewById(R.id.btn_cancel);
		TextView btnSave = root.findViewById(R.id.btn_save);
		TextView txTitle = root.findViewById(R.id.tv_title);
		// 从arguments获取当前别名
		String initAlias = getArguments() != null
			? getArguments().getString(ARG_ALIAS, "")
			: "";
		etAlias.setText(initAlias);
		// Places the cursor after the last character; initAlias is never null here because
		// getString returns the "" default for a missing or null entry.
		etAlias.setSelection(initAlias.length());
		String initTitle = getArguments() != null
			? getArguments().getString(ARG_TITLE, "Device alias")
			: "Device alias";
		txTitle.setText(initTitle);
		btnCancel.setOnClickListener(v -> dismiss());
		btnSave.setOnClickListener(v -> {
			// Surrounding spaces are dropped, so "  Kitchen  " is passed on as "Kitchen" and an
			// entry of only spaces as an empty string.
			String alias = etAlias.getText().toString().trim();
			if (onAliasSavedListener != null) {
				onAliasSavedListener.onAliasSaved(alias);
			}
			// The dialog closes on Save even without a listener, in which case the text is
			// discarded.
			dismiss();
		});

		// 构建Dialog
		Dialog dialog = new Dialog(requireContext());
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT
		);
		// 设置宽度为屏幕宽度减两边padding
		DisplayMetrics metrics = new DisplayMetrics();
		dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int padding = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			30,
			getResources().getDisplayMetrics()
		);
		// Screen width minus 30 dp on each side, e.g. 1080 px at density 3 gives 1080 - 2 × 90 =
		// 900 px; onStart later sets the width again from the orientation.
		dialog.getWindow().setLayout(width - padding * 2, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (getDialog() != null && getDialog().getWindow() != null) {
			// 横屏时宽度设为屏幕一半
			int orientation = getResources().getConfiguration().orientation;
			// Landscape takes half the screen width and portrait takes 90 %, e.g. 2400 px
			// landscape gives 1200 px and 1080 px portrait gives 972 px; height follows content.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				int dialogWidth = screenWidth / 2;
				getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				// 竖屏时保持适配（例如宽度为屏幕 90%）
				if (dialog != null && dialog.getWindow() != null) {
					int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
					dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
				}
			}
		}
	}
}
