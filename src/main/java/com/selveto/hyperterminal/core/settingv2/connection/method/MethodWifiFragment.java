/*
 * Settings screen for Wi-Fi Direct: it toggles P2P transport, shows this device's name and current
 * group, lists discovered peers and lets the user create, leave or join groups. initViews connects
 * LiveData from the Wi-Fi Direct manager to the views and starts a repeating peer discovery that
 * onDestroyView stops. isGroupOwner is written by requestGroupInfo and read by onItemClick, so a
 * peer tap is judged against the last group info received. Group and connect actions only report
 * errors here; the group section is refreshed when the manager's connection info changes.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.nexo.base.thread.ThreadExecutor;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.ViewUtils;
import com.selveto.nexo.base.utils.WifiUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodWifiBinding;

import io.reactivex.disposables.Disposable;

/**
 * Wi-Fi Direct
 */
public class MethodWifiFragment extends BaseCommSettingFragment<FragmentMethodWifiBinding> implements WifiP2pDeviceAdapter.OnItemClickListener {

    private final static String TAG = "MethodWifiFragment";

    private WifiP2pDeviceAdapter adapter;
    /**
     * Last known ownership of this device's group; false when no group exists.
     */
    private boolean isGroupOwner;
    /**
     * Handle of the repeating discovery task; null when none is running.
     */
    private Disposable mIntervalDisposable;

    @Override
    protected void initViews(View rootView) {
        binding.checkboxWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TransportSettings.p2pTransportEnable().set(isChecked);
        });
        // Keeps the checkbox in step with the setting; the inequality check avoids rewriting an
        // unchanged state.
        TransportSettings.p2pTransportEnable().observe(isEnable -> {
            if (binding.checkboxWifi.isChecked() != isEnable) {
                binding.checkboxWifi.setChecked(isEnable);
            }
        });
        binding.btnCreateGroup.setOnClickListener(v -> createGroup());
        binding.btnDisbandGroup.setOnClickListener(v -> showRemoveGroupConfirmDialog());

        adapter = new WifiP2pDeviceAdapter();
        binding.rvDiscoverPeerDevices.setAdapter(adapter);
        binding.rvDiscoverPeerDevices.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.setOnItemClickListener(this);
        WiFiDirectManager.getInstance().getWifiP2pDeviceListLiveData().observe(getViewLifecycleOwner(), adapter::refreshData);
        // A change in this device's own info starts a fresh discovery, in addition to the periodic
        // one.
        WiFiDirectManager.getInstance().getSelfWifiP2pDeviceLiveData().observe(getViewLifecycleOwner(), wifiP2pDevice -> {
            binding.tvDeviceName.setText(wifiP2pDevice.deviceName);
            Log.d(TAG, "SelfWifiP2pDevice: " + wifiP2pDevice);
            // 自身设备信息变化时重新搜索
            discovery();
        });
        // Any connection-info change re-reads the group, so the group rows and buttons follow it.
        WiFiDirectManager.getInstance().getWifiP2pInfoLiveData().observe(getViewLifecycleOwner(), wifiP2pInfo -> {
            requestGroupInfo();
        });
        WiFiDirectManager.getInstance().getDiscoveringLiveData().observe(getViewLifecycleOwner(), discovering -> {
            ViewUtils.setVisible(binding.ivRefresh, discovering);
        });
        setThisDeviceName();
        requestGroupInfo();
        runInterval();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeInterval();
    }

    /**
     * Cancels any earlier task first so repeated calls never leave two timers running; the new
     * task calls discovery on an I/O thread with 1000 and 5000 as its timing arguments.
     */
    private void runInterval() {
        disposeInterval();
        mIntervalDisposable = ThreadExecutor.runOnIOThreadInterval(1000, 5000, this::discovery);
    }

    /**
     * Does nothing harmful when no task exists; the field is cleared in every case.
     */
    private void disposeInterval() {
        if (mIntervalDisposable != null && !mIntervalDisposable.isDisposed()) {
            mIntervalDisposable.dispose();
        }
        mIntervalDisposable = null;
    }

    /**
     * 执行搜索动作
     */
    public void discovery() {
        WiFiDirectManager.getInstance().discoverPeers();
    }

    private void setThisDeviceName() {
        // From Android 10 (API 29) the name is requested asynchronously through the manager; older
        // versions read a stored parameter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WiFiDirectManager.getInstance().requestDeviceInfo().
                    thenAccept(wifiP2pDevice -> binding.tvDeviceName.setText(wifiP2pDevice.deviceName));
        } else {
            binding.tvDeviceName.setText(ParamsUtils.getString("wifiP2pDevice.deviceName"));
        }
    }

    private void createGroup() {
        // Only failures are handled here: the error is logged and its message shown as a toast.
        WiFiDirectManager.getInstance().createGroup(true).whenComplete((result, throwable) -> {
            if (throwable != null) {
                Log.e(TAG, "Error creating group", throwable);
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    /**
     * Confirm removes the group; the negative button has no listener and only dismisses the
     * dialog.
     */
    private void showRemoveGroupConfirmDialog() {
        new AlertDialog.Builder(requireActivity(), R.style.RoundedAlertDialog)
                .setTitle("Leave Group?")
                .setMessage(R.string.tip_remove_wifi_direct_group)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    WiFiDirectManager.getInstance().removeGroup().whenComplete((result, throwable) -> {
                        if (throwable != null) {
                            Log.e(TAG, "Error removing group", throwable);
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Asks before cancelling a pending invitation; confirm calls cancelConnect and shows any error
     * as a toast.
     */
    private void showCancelConnectConfirmDialog(String name) {
        new AlertDialog.Builder(requireActivity(), R.style.RoundedAlertDialog)
                .setTitle("Cancel Invitation?")
                .setMessage(String.format("Do you want to cancel the connection invitation with %s", name))
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    WiFiDirectManager.getInstance().cancelConnect().whenComplete((unused, throwable) -> {
                        if (throwable != null) {
                            Log.e(TAG, "Error cancelling connect", throwable);
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * A null group means this device is in no group: group rows are hidden, create is enabled and
     * leave disabled. Otherwise the name and local IP are shown, the passphrase only when this
     * device owns the group, and create is disabled so a second group cannot be started.
     */
    private void requestGroupInfo() {
        WiFiDirectManager.getInstance().requestGroupInfo().thenAccept(wifiP2pGroup -> {
            if (wifiP2pGroup != null) {
                isGroupOwner = wifiP2pGroup.isGroupOwner();
                String passphrase = wifiP2pGroup.getPassphrase();
                String groupName = wifiP2pGroup.getNetworkName();
                String localIp = WifiUtils.getWifiP2pIp();
                binding.tvGroupName.setText(groupName);
                binding.tvWifiPassword.setText(passphrase);
                binding.tvLocalIp.setText(localIp);
                ViewUtils.setVisible(binding.itemGroupName, true);
                ViewUtils.setVisible(binding.itemWifiPassword, isGroupOwner);
                ViewUtils.setVisible(binding.itemLocalIp, true);
                ViewUtils.setEnabled(binding.btnCreateGroup, false);
                ViewUtils.setEnabled(binding.btnDisbandGroup, true);
            } else {
                isGroupOwner = false;
                ViewUtils.setVisible(binding.itemGroupName, false);
                ViewUtils.setVisible(binding.itemWifiPassword, false);
                ViewUtils.setVisible(binding.itemLocalIp, false);
                ViewUtils.setEnabled(binding.btnCreateGroup, true);
                ViewUtils.setEnabled(binding.btnDisbandGroup, false);
            }
        });
    }

    @Override
    public void onItemClick(WifiP2pDevice device, int position) {
        Log.d(TAG, "WIFI P2P onClick device[" + device.deviceName + "] status:" + device.status + ", address:" + device.deviceAddress + ", isGroupOwner:" + device.isGroupOwner());
        // Status decides the action: INVITED offers to cancel the invitation, CONNECTED offers to
        // leave the group, and every other status falls into default and tries to connect.
        switch (device.status) {
            default:
                // 防止双方都是GroupOwner, 双方都在尝试自身建立group,
                if (isGroupOwner && device.isGroupOwner()) {
                    ToastUtils.showShort("Both devices are group owners, so they cannot negotiate a new group!");
                    return;
                }
                WiFiDirectManager.getInstance().connect(device, true).whenComplete((unused, throwable) -> {
                    if (throwable != null) {
                        Log.e(TAG, "Error connecting device", throwable);
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
                break;
            case WifiP2pDevice.INVITED: // 邀请中
                showCancelConnectConfirmDialog(device.deviceName);
                break;
            case WifiP2pDevice.CONNECTED: // 已连接
                showRemoveGroupConfirmDialog();
                break;
        }
    }

    @Override
    protected FragmentMethodWifiBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodWifiBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_wifi_direct_title;
    }
}
