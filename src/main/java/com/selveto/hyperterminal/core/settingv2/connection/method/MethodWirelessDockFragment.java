/*
 * Settings screen for the wireless dock transport, backed by three TransportSettings values: the
 * enable flag, the dock port and the baud rate. The checkbox and the enable flag are mirrored in
 * both directions. The port and baud-rate rows each open a single-choice dialog and write the
 * picked value back. The settings button opens the dock manager's own settings. Observers
 * registered in initViews restart the dock channel whenever the port or the baud rate changes, but
 * only while the transport is enabled.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wireless_dock.WirelessDockCommunicateManager;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockManager;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockPortType;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodWirelessDockBinding;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MethodWirelessDockFragment extends BaseCommSettingFragment<FragmentMethodWirelessDockBinding> {

    private final static String[] baudRates = new String[]{
            "1200", "1800", "2400", "3600", "4800", "7200", "9600",
            "14400", "19200", "28800", "38400", "57600", "115200",
    };

    @Override
    protected FragmentMethodWirelessDockBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodWirelessDockBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews(View rootView) {

        binding.checkboxWirelessDock.setOnCheckedChangeListener((buttonView, isChecked) ->
                TransportSettings.wirelessDockTransportEnable().set(isChecked));

        TransportSettings.wirelessDockTransportEnable().observe(getLifecycle(), isEnable -> {
            // Sets the checkbox only when the stored flag differs from what it already shows.
            if (binding.checkboxWirelessDock.isChecked() != isEnable) {
                binding.checkboxWirelessDock.setChecked(isEnable);
            }
        });

        binding.rowWirelessDockPort.itemName.setText("Dock Port");
        // Shows the name of the port type that matches the stored type value.
        binding.rowWirelessDockPort.itemStatus.setText(WirelessDockPortType.findByType(TransportSettings.wirelessDockPort().get()).getName());
        binding.rowWirelessDockPort.getRoot().setOnClickListener(v -> {
            final SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance(
                    "Choose Dock Port",
                    Arrays.stream(WirelessDockPortType.values()).map(WirelessDockPortType::getName).collect(Collectors.toList()),
                    WirelessDockPortType.findByType(TransportSettings.wirelessDockPort().get()).ordinal());
            fragment.setOnItemSelectedListener((index, item) -> {
                binding.rowWirelessDockPort.itemStatus.setText(item);
                TransportSettings.wirelessDockPort().set(WirelessDockPortType.values()[index].getType());
            });
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseDockPort");
        });

        binding.rowWirelessDockBaudRate.itemName.setText("Baud Rate");
        binding.rowWirelessDockBaudRate.itemStatus.setText(String.valueOf(TransportSettings.wirelessDockBaudRate().get()));
        binding.rowWirelessDockBaudRate.getRoot().setOnClickListener(v -> {
            final SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance("Choose Baud Rate",
                    List.of(baudRates),
                    Arrays.binarySearch(Arrays.stream(baudRates).mapToInt(Integer::valueOf).toArray(), TransportSettings.wirelessDockBaudRate().get()));
            fragment.setOnItemSelectedListener((index, item) -> {
                binding.rowWirelessDockBaudRate.itemStatus.setText(item);
                TransportSettings.wirelessDockBaudRate().set(Integer.valueOf(item));
            });
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseBaudRate");
        });

        binding.btnSettings.setOnClickListener(v -> WirelessDockManager.getInstance().startSettings());

        // Each change to the rate or the port triggers a channel restart through
        // restartCommunicate.
        TransportSettings.wirelessDockBaudRate().observe(getLifecycle(), integer -> restartCommunicate());
        TransportSettings.wirelessDockPort().observe(getLifecycle(), integer -> restartCommunicate());
    }

    /**
     * Restarts by disabling then enabling the dock channel; when the transport is disabled it does
     * nothing.
     */
    private void restartCommunicate() {
        if (TransportSettings.wirelessDockTransportEnable().get()) {
            WirelessDockCommunicateManager.getInstance().disableChannel();
            WirelessDockCommunicateManager.getInstance().enableChannel();
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_wireless_dock_title;
    }
}
