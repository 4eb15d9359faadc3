/*
 * RecyclerView adapter for Wi-Fi Direct peers that binds each device's name and readable status
 * into a row and passes clicks to one optional listener.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.net.wifi.p2p.WifiP2pDevice;

import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemWifip2pDeviceBinding;

/**
 * The Wi-Fi Direct peers found by discovery: name and connection status, a click reports the peer.
 */
public class WifiP2pDeviceAdapter extends BaseAdapter<WifiP2pDevice, ItemWifip2pDeviceBinding> {

    private OnItemClickListener onItemClickListener;

    @Override
    protected void initAdapter(ViewHolder holder, ItemWifip2pDeviceBinding binding, WifiP2pDevice device, int position) {
        binding.tvDeviceName.setText(device.deviceName);
        binding.tvDeviceStatus.setText(statusName(device.status));
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks, while the position is the one captured when the row was bound.
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(device, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static String statusName(int status) {
        switch (status) {
            case WifiP2pDevice.CONNECTED:
                return "Connected";
            case WifiP2pDevice.INVITED:
                return "Invited";
            case WifiP2pDevice.FAILED:
                return "Failed";
            case WifiP2pDevice.AVAILABLE:
                return "Available";
            default:
                // UNAVAILABLE and any unknown status code both show as "Unavailable".
                return "Unavailable";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WifiP2pDevice device, int position);
    }
}
