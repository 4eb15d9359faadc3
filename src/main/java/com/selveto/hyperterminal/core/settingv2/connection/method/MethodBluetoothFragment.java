/*
 * Builds the Bluetooth connection settings screen. It covers the transport enable switch,
 * host/slave/dual mode, a pairing button, a manual MAC target field and the bonded-device list.
 * Each control writes to a TransportSettings value, and observers of those values refresh the
 * labels and the list. On the first onResume it asks for Bluetooth permissions, then turns
 * Bluetooth on and listens for adapter state. On later resumes it leaves the screen if Bluetooth
 * is still off.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodBluetoothBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.ArrayList;
import java.util.List;

public class MethodBluetoothFragment extends BaseCommSettingFragment<FragmentMethodBluetoothBinding> {

    /**
     * False until the first permission request, so onResume requests only once and later only
     * checks that Bluetooth is enabled.
     */
    private boolean requested = false;
    /**
     * Kept as a field so the same reference is passed to addStateListener and removeStateListener;
     * a fresh method reference each time would not match on removal.
     */
    private final FunctionVoid1<Boolean> onBluetoothStatusChange = this::onBluetoothStatusChange;

    @Override
    protected FragmentMethodBluetoothBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodBluetoothBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_bluetooth_title;
    }

    @Override
    protected void initViews(View rootView) {
        if (!HiPOSUtils.isHiPOSInstalled() && !NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            binding.spaceHeader.setVisibility(View.VISIBLE);
        }

        binding.btnPairTerminal.setOnClickListener(v -> {
            // Mode 0 (dual) uses companion discovery inside the app; host and slave modes send the
            // user to the system Bluetooth settings.
            if (TransportSettings.bluetoothMode().get() == 0) {
                BluetoothSPPManager.getInstance().startCompanionDiscovery(getActivity());
            } else {
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });

        initBtMode();

        if (HiPOSUtils.isHiPOSInstalled()) {
            binding.checkboxBluetooth.setOnCheckedChangeListener((buttonView, isChecked) ->
                    TransportSettings.btTransportEnable().set(isChecked)
            );

            TransportSettings.btTransportEnable().observe(getLifecycle(), isEnable -> {
                // Sets the checkbox only when it differs, so an update from the setting does not
                // fire the listener again and write the same value back.
                if (binding.checkboxBluetooth.isChecked() != isEnable) {
                    binding.checkboxBluetooth.setChecked(isEnable);
                }
                binding.viewBtBondedDevices.refreshBondedTerminals();
            });
        } else {
            binding.llTitle.setVisibility(View.GONE);
        }

        // Refreshes the bonded list on every resume, catching pairings made in system settings
        // while this screen was hidden.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                binding.viewBtBondedDevices.refreshBondedTerminals();
            }
        });

        TransportSettings.bluetoothConnectTarget().observe(addr -> binding.etPairAddr.setText(addr));

        binding.btnSavePair.setOnClickListener(v -> {
            String newAddr = binding.etPairAddr.getText().toString();
            // An unchanged address skips validation and storage but still shows the success toast.
            if (!newAddr.equals(TransportSettings.bluetoothConnectTarget().get())) {
                // Needs six colon-separated hex pairs: "00:1A:2B:3C:4D:5E" passes, while
                // "001A2B3C4D5E" fails.
                if (!RegexUtils.isMatch("^([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}$", newAddr)) {
                    ToastUtils.showShort("No valid mac address");
                    return;
                }
                TransportSettings.bluetoothConnectTarget().set(newAddr);
                binding.viewBtBondedDevices.refreshBondedTerminals();
            }
            ToastUtils.showShort("Config success");
        });
    }

    private void initBtMode() {
        List<String> modes = new ArrayList<>();
        modes.add(getString(R.string.bt_mode_host));
        // The slave option is offered only on HiPOS, so the list can have one or two entries.
        if (HiPOSUtils.isHiPOS()) {
            modes.add(getString(R.string.bt_mode_slave));
        }
        binding.llBtMode.setOnClickListener(v -> {
            // Maps the stored mode to a list index: mode 2 (slave) is index 1, and host or dual
            // highlight index 0. Choosing index 0 stores 1 and index 1 stores 2, so this dialog
            // never selects dual mode (0).
            int selectedIndex = TransportSettings.bluetoothMode().get() == 2 ? 1 : 0;
            SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
                    getString(R.string.bt_mode), modes, selectedIndex);
            dialog.setOnItemSelectedListener((index, item) -> TransportSettings.bluetoothMode().set(index == 0 ? 1 : 2));
            dialog.show(getChildFragmentManager(), "bt_mode_choice");
        });

        TransportSettings.bluetoothMode().observe(getLifecycle(), mode -> {
            String modeStr;
            if (mode == 1) {
                modeStr = getString(R.string.bt_mode_host);
            } else if (mode == 2) {
                modeStr = getString(R.string.bt_mode_slave);
            } else {
                modeStr = getString(R.string.bt_mode_dual);
            }
            binding.tvBtModeValue.setText(modeStr);

            // The bonded-devices title is shown only in dual mode, matching the
            // companion-discovery pairing path.
            if (mode == 0) {
                binding.llBondedDevicesTitle.setVisibility(View.VISIBLE);
            } else {
                binding.llBondedDevicesTitle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requestBluetoothPermission();
        } else if (!BluetoothSPPManager.getInstance().isEnabled()) {
            ToastUtils.showShort("Bluetooth is not enabled");
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothSPPManager.getInstance().removeStateListener(onBluetoothStatusChange);
    }

    private void onBluetoothStatusChange(Boolean isEnabled) {
        if (isEnabled) {
            binding.viewBtBondedDevices.bind(this);
            binding.viewBtBondedDevices.refreshBondedTerminals();
        }
    }

    private void requestBluetoothPermission() {
        // On denial, leaving the screen is posted to the UI thread. On approval, Bluetooth is
        // enabled and the state listener is registered, so the bonded list binds once the adapter
        // reports enabled.
        BluetoothSPPManager.getInstance().requestBtPermissions((hasPermission) -> {
            if (!hasPermission) {
                ThreadManager.executeOnUI(this::handleBackPressed);
                return;
            }
            BluetoothSPPManager.getInstance().enableBluetooth();
            BluetoothSPPManager.getInstance().addStateListener(onBluetoothStatusChange);
        });
        requested = true;
    }
}
