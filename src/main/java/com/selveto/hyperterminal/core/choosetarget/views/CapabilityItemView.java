/*
 * A vertical, centered, clickable tile that shows a label, an icon and an optional service name
 * from an inflated layout. It keeps its own selected flag and reports clicks together with a list
 * position. Callers set the position and the listener after construction; until then clicks report
 * -1 or are ignored.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selveto.hyperterminal.core.common.ServiceNameUtil;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemCapabilityViewBinding;

public class CapabilityItemView extends LinearLayout {

	public interface OnCapabilityClickListener {
		void onClick(CapabilityItemView view, int position);
	}

	private OnCapabilityClickListener clickListener;
	/**
	 * Stays -1 until setPosition is called and is passed unchanged to the listener.
	 */
	private int position = -1;
	private boolean selected = false;
	private ItemCapabilityViewBinding binding;

	public CapabilityItemView(Context context) {
		super(context);
		init(context);
	}

	public CapabilityItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CapabilityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private void init(Context context) {
		// Inflated with attach-to-root, so the layout's views become children of this tile; every
		// constructor runs this before any setter can touch binding.
		binding = ItemCapabilityViewBinding.inflate(LayoutInflater.from(context), this, true);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);

		// Set click listener
		setOnClickListener(v -> {
			if (clickListener != null) {
				clickListener.onClick(this, position);
			}
		});
	}

	public void setLabel(String label) {
		binding.tvLabel.setText(label);
		binding.tvLabel.setSelected(true); // Enable marquee
	}

	/**
	 * The service is read only when showServiceId is true; otherwise the line is removed from
	 * layout with GONE.
	 */
	public void setServiceId(TerminalService service, boolean showServiceId) {
		if (showServiceId) {
			binding.tvServiceId.setVisibility(VISIBLE);
			binding.tvServiceId.setText(ServiceNameUtil.getDisplayName(service));
		} else {
			binding.tvServiceId.setVisibility(GONE);
		}
	}

	public void setIcon(int resId) {
		binding.ivIcon.setImageResource(resId);
	}

	@Override
	public void setSelected(boolean selected) {
		// Selection is kept in this field and not passed to the parent implementation; isSelected
		// reads it back, and the icon container and icon get the same state.
		this.selected = selected;
		// Update UI to reflect selection state
		binding.flIconContainer.setSelected(selected);
		binding.ivIcon.setSelected(selected);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public void setOnCapabilityClickListener(OnCapabilityClickListener listener) {
		this.clickListener = listener;
	}
}
