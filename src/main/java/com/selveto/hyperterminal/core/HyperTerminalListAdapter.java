/*
 * Keeps the ordered list of terminal beans behind a RecyclerView and decides whether each one is
 * shown enabled or greyed out. Each bean's enabled state comes from its status, its model and
 * serial, and the time since it was last discovered. That state is cached in lastEnabled, so
 * updateItem and refreshExpiredItemsIfNeeded redraw only rows whose state flipped. Binding shows
 * the alias or model, an icon picked by model name with an N950 fallback, and the serial, "Local"
 * or "(N/A)". A tap hands the bound bean to the OnItemClick callback.
 */
package com.selveto.hyperterminal.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemTerminalListBinding;

import java.util.ArrayList;
import java.util.List;

public class HyperTerminalListAdapter extends RecyclerView.Adapter<HyperTerminalListAdapter.VH> {
    /**
     * Receives the bean that was captured when the row was bound; if the adapter was built with a
     * null callback, row taps do nothing.
     */
    public interface OnItemClick {
        void click(HyperTerminalItemBean item);
    }

    /**
     * Positions passed to the notify calls index into this list, so every mutation must be paired
     * with the matching notify call or RecyclerView falls out of step.
     */
    private final List<HyperTerminalItemBean> data = new ArrayList<>();
    private final OnItemClick onItemClick;

    public HyperTerminalListAdapter(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Duplicates are detected with the bean's equals, so an item equal to one already listed is
     * ignored with no notification; new items always go to the end.
     */
    public void addItem(HyperTerminalItemBean item) {
        if (data.contains(item)) {
            return;
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public int indexOf(HyperTerminalItemBean item) {
        return data.indexOf(item);
    }

    /**
     * Linear scan that returns the first row whose sn matches exactly, or -1 for a null or unknown
     * serial.
     */
    public int indexOfBySn(String sn) {
        if (sn == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            HyperTerminalItemBean item = data.get(i);
            if (sn.equals(item.sn)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares with isIdEquals rather than equals, so it can find a row holding a different bean
     * instance; returns -1 when none match.
     */
    public int indexOfById(HyperTerminalItemBean item) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIdEquals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first row with the same sn; item.sn must be non-null or this throws. The stored
     * bean is replaced by the incoming one and redrawn only when the enabled state computed for
     * the incoming item differs from the stored row's cached lastEnabled; otherwise the stored
     * bean is kept and the incoming data is not applied. With no matching sn, nothing changes.
     */
    public void updateItem(HyperTerminalItemBean item) {
        for (int i = 0; i < data.size(); i++) {
            HyperTerminalItemBean newItem = data.get(i);
            if (item.sn.equals(newItem.sn)) {
                boolean enabled = isItemEnabled(item);
                if (newItem.lastEnabled != enabled) {
                    item.lastEnabled = enabled;
                    data.set(i, item);
                    // The bean is passed as a payload, but the payload overload of
                    // onBindViewHolder is not overridden, so RecyclerView falls back to a full
                    // rebind.
                    notifyItemChanged(i, item);
                }
                break;
            }

        }

    }

    /**
     * The index must be in range, or ArrayList throws before any notification is sent.
     */
    public void removeItem(int index) {
        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Age in milliseconds since last discovery after which a row shows as disabled; it is static
     * and not final, so changing it affects every adapter.
     */
    static long DISABLE_ITEM_TIME_THRESHOLD = 15000;

    /**
     * Recomputes each row's state and notifies only rows whose cached lastEnabled flipped, so
     * calls with no change cause no rebinds. Example: a row discovered 10 s ago stays enabled;
     * once 15 s have passed, the next call marks it disabled and redraws it.
     */
    public void refreshExpiredItemsIfNeeded() {
        for (int i = 0; i < data.size(); i++) {
            HyperTerminalItemBean item = data.get(i);
            boolean enabled = isItemEnabled(item);
            if (item.lastEnabled != enabled) {
                item.lastEnabled = enabled;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rules are checked in order and the first that applies wins. Status 0 always disables. DH10
     * with an alias, serials starting with USB, models containing NLY_ or HR22, and the local
     * device are always enabled. Every other row depends on how recently it was discovered, and
     * Math.abs means a future discovery time is judged by its distance from now.
     */
    private static boolean isItemEnabled(HyperTerminalItemBean item) {
        if (item.status == 0) {
            return false;
        }
        if (item.model.equals("DH10") && !TextUtils.isEmpty(item.alias)) {
            return true;
        }
        if (item.sn.startsWith("USB")
                || item.model.contains("NLY_")
                || item.model.contains("HR22")) {
            return true;
        }
        if (item.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
            return true;
        }
        if (item.model.equals("P300") && Build.MODEL.contains("X5")) {
            // P300 设备在 X5 机型上使用 6 倍的超时阈值
            return Math.abs(item.lastDiscoverTime - System.currentTimeMillis()) < 6 * DISABLE_ITEM_TIME_THRESHOLD;
        }

        // Example: a discovery 10 000 ms ago gives 10 000 < 15 000, so the row is enabled, while
        // one 20 000 ms ago is disabled; the P300-on-X5 case above allows 6 × 15 000 = 90 000 ms.
        return Math.abs(item.lastDiscoverTime - System.currentTimeMillis()) < DISABLE_ITEM_TIME_THRESHOLD;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemTerminalListBinding binding = ItemTerminalListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        HyperTerminalItemBean item = data.get(position);
        // An empty alias falls back to the model name.
        String alias = StringUtils.isEmpty(item.alias) ? item.model : item.alias;

        holder.binding.tvFirstLine.setText(alias);


        // Model-specific icons, falling back to the N950 icons when none exist
        int resId = ResourceUtils.getMipmapIdByName("icon_" + item.model.toLowerCase().replaceAll(" ", "_") + "_enabled");
        // Resource names come from the lowercased model with spaces turned into underscores, so
        // model "A 8" looks up icon_a_8_enabled and icon_a_8_disabled; an id of 0 means no such
        // mipmap.
        int resId2 = ResourceUtils.getMipmapIdByName("icon_" + item.model.toLowerCase().replaceAll(" ", "_") + "_disabled");
        Bitmap normalIcon = ImageUtils.getBitmap(resId != 0 ? resId : R.mipmap.icon_n950_enabled);
        Bitmap grayIcon = ImageUtils.getBitmap(resId2 != 0 ? resId2 : R.mipmap.icon_n950_disabled);
        // Computed afresh at bind time from the current clock; lastEnabled is not updated here.
        boolean enabled = isItemEnabled(item);
        holder.binding.ivIcon.setImageBitmap(enabled ? normalIcon : grayIcon);

        // The local device is labelled Local instead of its serial, and a null or empty serial
        // shows (N/A).
        if (!TextUtils.isEmpty(item.sn)) {
            if (item.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
                holder.binding.tvSecondLine.setText("Local");
            } else {
                holder.binding.tvSecondLine.setText(item.sn);
            }
        } else {
            holder.binding.tvSecondLine.setText("(N/A)");
        }


        // The listener captures the bean bound now; when updateItem replaces that bean, the rebind
        // installs a new listener.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.click(item);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final ItemTerminalListBinding binding;

        VH(ItemTerminalListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
