/*
 * RecyclerView adapter that lists device serials, each with a toggle. accessParam keeps the
 * current choice per serial. The choice is seeded from accessList the first time a row is bound
 * and flipped on each tap. The fragment that owns the adapter reads the map through getAccessParam
 * when it saves.
 */
package com.selveto.hyperterminal.core.settingv2.manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemDeviceListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAccessListAdapter extends RecyclerView.Adapter<DeviceAccessListAdapter.VH>{

    /**
     * Serials shown as rows, in row order; duplicate serials would share one map entry.
     */
    private List<String> data = new ArrayList<>();
    private List<String> accessList = new ArrayList<>();

    /**
     * Keyed by serial, and holds only serials whose rows have been bound at least once.
     */
    private Map<String,Boolean> accessParam = new HashMap<>();
    public DeviceAccessListAdapter(List<String> data, List<String> accessList) {
        this.data = data;
        this.accessList = accessList;
    }

    /**
     * Returns the adapter's own map rather than a copy, so later taps still change what the caller
     * holds.
     */
    public Map<String,Boolean> getAccessParam(){
        return accessParam;
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemDeviceListBinding binding = ItemDeviceListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.binding.deviceName.setText(data.get(position));

        // The first bind of a row stores whether the serial is in accessList. Later binds keep
        // the current choice.
        if (!accessParam.containsKey(data.get(position))) {
            accessParam.put(data.get(position), accessList.contains(data.get(position)));
        }
        holder.binding.ivSelected.setSelected(accessParam.get(data.get(position)));
        holder.binding.llytAccess.setOnClickListener(v -> {
            // Flips the value stored for this row and mirrors it on the selection icon.
            boolean isSelected = accessParam.get(data.get(position));
            accessParam.put(data.get(position),!isSelected);
            holder.binding.ivSelected.setSelected(!isSelected);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views.
     */
    static class VH extends RecyclerView.ViewHolder {
        final ItemDeviceListBinding binding;
        VH(@NonNull ItemDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
