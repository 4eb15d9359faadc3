/*
 * A text label whose background color comes from an XML attribute or a setter. It is inflated from
 * a layout that must contain a TextView with a GradientDrawable background. The color is applied
 * to the mutated drawable, and the last color set is kept for getButtonColor.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveto.nexo.scap.hyperterminal.core.R;

public class FloatFindDeviceView extends LinearLayout {

	private TextView textView;
	private GradientDrawable backgroundDrawable;
	private int buttonColor = 0xFFFDA313;

	public FloatFindDeviceView(Context context) {
		super(context);
		init(context, null);
	}

	public FloatFindDeviceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public FloatFindDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.view_trans_record, this, true);

		textView = findViewById(R.id.textView);

		// mutate() keeps the color change from reaching other views that share the same background
		// state; the cast fails if the layout's background is not a GradientDrawable.
		backgroundDrawable = (GradientDrawable) textView.getBackground().mutate();

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatFindDeviceView);
			// The attribute overrides the default field value only when it is present; the
			// TypedArray is recycled right after reading.
			buttonColor = ta.getColor(R.styleable.FloatFindDeviceView_floatBgColor, buttonColor);
			ta.recycle();
		}

		setFloatBgColor(buttonColor);
	}

	public void setContent(String content) {
		textView.setText(content);
	}

	public void setFloatBgColor(int buttonColor) {
		this.buttonColor = buttonColor;
		backgroundDrawable.setColor(buttonColor);
		textView.setBackground(backgroundDrawable);
	}

	public void setFloatText(CharSequence text) {
		textView.setText(text);
	}

	public int getButtonColor() {
		return buttonColor;
	}
}
