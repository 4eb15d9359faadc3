/*
 * Backs a RecyclerView of discovered terminals held in one list owned by the adapter. Items are
 * added without duplicates, found by equality, sn or id, updated in place by sn, or replaced
 * wholesale by submitList. Each row shows alias or model, an icon chosen by model and enabled
 * state, "Local" or the sn, and the service name or id. Taps go to OnItemClick. Enabled state
 * depends on how long ago an item was discovered, so rows only change as time passes when
 * refreshExpiredItemsIfNeeded runs. That method compares each item with the lastEnabled value
 * stored on its bean.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemChooseTargetListBinding;

import java.util.ArrayList;
import java.util.List;

public class ChooseTargetListAdapter extends RecyclerView.Adapter<ChooseTargetListAdapter.VH> {

    /**
     * Age in milliseconds, 15 s, beyond which an ordinary item is disabled. P300 items on an X5
     * host get six times this, 90000 ms.
     */
    static long DISABLE_ITEM_TIME_THRESHOLD = 15000;
    private final List<HyperTerminalItemBean> data;
    private final OnItemClick onItemClick;


    public ChooseTargetListAdapter(OnItemClick onItemClick) {
        this.data = new ArrayList<>();
        this.onItemClick = onItemClick;
    }

    public void addItem(HyperTerminalItemBean hyperTerminalItemBean) {
        // contains uses the bean's equals, so a duplicate by that rule is dropped with no
        // notification.
        if (this.data.contains(hyperTerminalItemBean)) {
            return;
        }
        this.data.add(hyperTerminalItemBean);
        // The new item always lands last, so its position is size minus one.
        this.notifyItemInserted(this.data.size() - 1);
    }

    public int indexOf(HyperTerminalItemBean item) {
        return this.data.indexOf(item);
    }

    /**
     * A null sn returns -1 at once. Items whose own sn is null never match, since the comparison
     * calls equals on the argument.
     */
    public int indexOfBySn(String sn) {
        if (sn == null) {
            return -1;
        }
        for (int i = 0; i < this.data.size(); i++) {
            HyperTerminalItemBean item = this.data.get(i);
            if (sn.equals(item.sn)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by isIdEquals instead of equals and returns the first hit, or -1.
     */
    public int indexOfById(HyperTerminalItemBean item) {
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).isIdEquals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public List<HyperTerminalItemBean> getData() {
        return this.data;
    }

    /**
     * index must be in range; ArrayList.remove throws otherwise, before any notification.
     */
    public void removeItem(int index) {
        this.data.remove(index);
        this.notifyItemRemoved(index);
    }

    /**
     * Only the first item with the same sn is updated, in place through copyFrom. A bean with no
     * match is ignored rather than added.
     */
    public void updateItem(HyperTerminalItemBean hyperTerminalItemBean) {
        for (int i = 0; i < this.data.size(); i++) {
            HyperTerminalItemBean item = this.data.get(i);
            if (item.sn.equals(hyperTerminalItemBean.sn)) {
                item.copyFrom(hyperTerminalItemBean);
                this.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Redraws only rows whose enabled state changed since the last check. On the first call, any
     * bean whose initial lastEnabled differs from its current state is redrawn.
     */
    public void refreshExpiredItemsIfNeeded() {
        for (int i = 0; i < this.data.size(); i++) {
            HyperTerminalItemBean bean = this.data.get(i);
            boolean isEnabled = isItemEnabled(bean);
            if (bean.lastEnabled != isEnabled) {
                bean.lastEnabled = isEnabled;
                this.notifyItemChanged(i);
            }
        }
    }

    /**
     * Items are copied into the owned list, so later changes to newData do not affect it. Every
     * row is redrawn.
     */
    public void submitList(List<HyperTerminalItemBean> newData) {
        this.data.clear();
        this.data.addAll(newData);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChooseTargetListBinding binding = ItemChooseTargetListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        HyperTerminalItemBean bean = data.get(position);
        String firstText = StringUtils.isEmpty(bean.alias) ? bean.model : bean.alias;
        holder.binding.tvFirstLine.setText(firstText);
        // The icon name comes from the model: "Model X" becomes icon_model_x_enabled. A missing
        // mipmap gives id 0, and the n950 icons are used instead.
        int resIdEnabledRegular = ResourceUtils.getMipmapIdByName("icon_" + bean.model.toLowerCase().replaceAll(" ", "_") + "_enabled");
        int resIdDisabledRegular = ResourceUtils.getMipmapIdByName("icon_" + bean.model.toLowerCase().replaceAll(" ", "_") + "_disabled");
        Bitmap enabledRegular = ImageUtils.getBitmap(resIdEnabledRegular == 0 ? R.mipmap.icon_n950_enabled : resIdEnabledRegular);
        Bitmap disabledRegular = ImageUtils.getBitmap(resIdDisabledRegular == 0 ? R.mipmap.icon_n950_disabled : resIdDisabledRegular);
        boolean enabled = isItemEnabled(bean);
        holder.binding.ivIcon.setImageBitmap(enabled ? enabledRegular : disabledRegular);

        // An empty or null sn shows "(N/A)"; this device's own identifier shows "Local".
        if (!TextUtils.isEmpty(bean.sn)) {
            if (bean.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
                holder.binding.tvSecondLine.setText("Local");
            } else {
                holder.binding.tvSecondLine.setText(bean.sn);
            }
        } else {
            holder.binding.tvSecondLine.setText("(N/A)");
        }

        // Falls back to serviceId when serviceName is empty.
        String serviceName = StringUtils.isEmpty(bean.serviceName) ? bean.serviceId : bean.serviceName;
        holder.binding.tvThirdLine.setText(serviceName);
        // Both listeners capture the bean bound at this position, so a click reports that bean
        // even if the list changed without a rebind.
        holder.binding.ivMenu.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.infoClick(bean);
            }
        });
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.click(bean);
            }

        });

    }

    /**
     * The order matters. Status 0 always disables the item. Next, a DH10 with an alias, an sn
     * starting with upper-case USB, or an NLY_ or HR22 model is enabled. So the popup's usb1
     * passes through the DH10 rule, not the USB prefix. model must be non-null.
     */
    private static boolean isItemEnabled(HyperTerminalItemBean bean) {
        if (bean.status == 0) {
            return false;
        }
        if (bean.model.equals("DH10") && !TextUtils.isEmpty(bean.alias)) {
            return true;
        }
        if ((bean.sn != null && bean.sn.startsWith("USB")) || bean.model.contains("NLY_") || bean.model.contains("HR22")) {
            return true;
        }
        if (bean.sn != null && bean.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
            return true;
        } else if (bean.model.equals("P300") && Build.MODEL.contains("X5")) {
            // Example: an item last discovered 20 s ago gives 20000. For a P300 on an X5 host,
            // 20000 < 90000, so it is enabled; any other item fails 20000 < 15000 and is disabled.
            // abs treats a future timestamp by its distance from now.
            return Math.abs(bean.lastDiscoverTime - System.currentTimeMillis()) < DISABLE_ITEM_TIME_THRESHOLD * 6;
        } else {
            return Math.abs(bean.lastDiscoverTime - System.currentTimeMillis()) < DISABLE_ITEM_TIME_THRESHOLD;
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its views without lookups.
     */
    static class VH extends RecyclerView.ViewHolder {
        final ItemChooseTargetListBinding binding;

        VH(@NonNull ItemChooseTargetListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public interface OnItemClick {
        void click(HyperTerminalItemBean bean);

        void infoClick(HyperTerminalItemBean bean);
    }
}
