/*
 * Binds each terminal service row of the capability list. Each row shows a title from the service
 * type, a service id with a fallback label and an enable checkbox that writes its state back
 * through the terminal service DAO. A test action forwards the row position to the listener set by
 * the owner.
 */
package com.selveto.hyperterminal.core.choosetarget.info;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemTerminalCapabilityBinding;

public class TerminalCapabilityAdapter extends BaseAdapter<TerminalService, ItemTerminalCapabilityBinding> {
    @Override
    protected void initAdapter(ViewHolder holder, ItemTerminalCapabilityBinding binding, TerminalService item, int position) {
        // The test action keeps its layout space while hidden, and its click listener is still
        // attached below.
        holder.binding.tvCapabilityTest.setVisibility(View.INVISIBLE);
        StringBuilder itemTitleSb = new StringBuilder();
        if (!TextUtils.isEmpty(item.serviceType)) {
            itemTitleSb.append(item.serviceType);
        }
        // Check if service ID exists
        if (!TextUtils.isEmpty(item.serviceId)) {
            // Show the service ID for the terminal
            holder.binding.tvServiceId.setText(item.serviceId);
        } else {
            // Fall back to the default service ID
            holder.binding.tvServiceId.setText("HiPay");
        }

        holder.binding.tvAbility.setText(itemTitleSb.toString());
        // The position is captured at bind time, so the listener receives the index from this
        // row's latest bind.
        holder.binding.tvCapabilityTest.setOnClickListener((v) -> {
            if (childClickListener != null) {
                childClickListener.invoke(this, position);
            }
        });
        // Only the last row hides its divider: with 3 items, position 2 has none.
        if (position == getItemCount() - 1) {
            holder.binding.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.viewDivider.setVisibility(View.VISIBLE);
        }
        // The old listener is cleared first because this view may be recycled from another row.
        // Setting the checked state with it still attached would save this state onto that row's
        // item.
        holder.binding.cbEnabled.setOnCheckedChangeListener(null);
        holder.binding.cbEnabled.setChecked(item.isEnabled != 0);
        holder.binding.cbEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isEnabled = isChecked ? 1 : 0;
            // The item is changed in place before the update, so the adapter's data matches what
            // is stored.
            HyperTerminalDatabase.doWithTerminalServiceDao(serviceDao -> {
                serviceDao.update(item);
                ToastUtils.showShort(R.string.save_successfully);
            });
        });
        // Controlling the checkbox through its container
        holder.binding.cbContainer.setOnClickListener(v -> {
            // Toggle the checkbox when the container is clicked
            boolean isChecked = !holder.binding.cbEnabled.isChecked();
            // setChecked fires the change listener above, so a tap on the container saves the new
            // state just like a tap on the box.
            holder.binding.cbEnabled.setChecked(isChecked);
        });
    }
}
