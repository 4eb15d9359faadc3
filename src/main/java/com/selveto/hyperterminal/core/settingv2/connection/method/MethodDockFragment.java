/*
 * Builds the dock connection settings screen, with an enable checkbox and pickers for dock port
 * and baud rate. Each is stored in TransportSettings. Observers on the port and baud-rate values
 * restart the dock channel whenever either changes, but only while dock transport is enabled. The
 * checkbox and stored flag are kept in step both ways.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.dock.DockCommunicateManager;
import com.selveto.hyperterminal.transport.dock.DockPortType;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodDockBinding;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MethodDockFragment extends BaseCommSettingFragment<FragmentMethodDockBinding> {
    /**
     * Kept in ascending numeric order, which the binarySearch used to pick the current dialog
     * selection depends on.
     */
    private static final String[] baudRates = new String[]{"1200", "1800", "2400", "3600", "4800", "7200", "9600", "14400", "19200", "28800", "38400", "57600", "115200"};

    @Override
    protected FragmentMethodDockBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodDockBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_dock_title;
    }

    @Override
    protected void initViews(View rootView) {
        binding.checkboxDock.setOnCheckedChangeListener((buttonView, isChecked) ->
                TransportSettings.dockTransportEnable().set(isChecked)
        );

        TransportSettings.dockTransportEnable().observe(getLifecycle(), isEnable -> {
            // Updates the checkbox only when it differs, so the flag change does not loop back
            // through the checked listener.
            if (binding.checkboxDock.isChecked() != isEnable) {
                binding.checkboxDock.setChecked(isEnable);
            }
        });

        //----------dock port----------
        binding.rowDockPort.itemName.setText("Dock Port");
        // The stored port number is resolved to its DockPortType for display.
        binding.rowDockPort.itemStatus.setText(DockPortType.findByType(TransportSettings.dockPort().get()).name());
        binding.rowDockPort.getRoot().setOnClickListener(v -> {
            // The stored port value is used directly as the highlighted list position, and the
            // chosen position is stored back as the port value.
            SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance("Choose Dock Port", Arrays.stream(DockPortType.values()).map(portType -> portType.name()).collect(Collectors.toList()), TransportSettings.dockPort().get());
            fragment.setOnItemSelectedListener((position, item) -> {
                binding.rowDockPort.itemStatus.setText(item);
                TransportSettings.dockPort().set(position);
            });
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseDockPort");
        });

        //----------baudRate----------
        binding.rowDockBaudRate.itemName.setText("Baud Rate");
        binding.rowDockBaudRate.itemStatus.setText(String.valueOf(TransportSettings.dockBaudRate().get()));
        binding.rowDockBaudRate.getRoot().setOnClickListener(v -> {
            // Finds the current rate's position by binary search over the parsed rates. For
            // example, 9600 gives index 6. A stored rate not in the list gives a negative index.
            SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance("Choose Baud Rate", List.of(baudRates), Arrays.binarySearch(Arrays.stream(baudRates).mapToInt(s -> Integer.valueOf(s)).toArray(), TransportSettings.dockBaudRate().get()));
            fragment.setOnItemSelectedListener((position, item) -> {
                binding.rowDockBaudRate.itemStatus.setText(item);
                TransportSettings.dockBaudRate().set(Integer.valueOf(item));
            });
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseBaudRate");
        });
        // A change to either the baud rate or the port triggers restartCommunicate, so the new
        // setting takes effect without reopening the channel by hand.
        TransportSettings.dockBaudRate().observe(getLifecycle(), integer -> restartCommunicate());
        //----------dock port----------
        TransportSettings.dockPort().observe(getLifecycle(), integer -> restartCommunicate());
    }

    private void restartCommunicate() {
        // Disables then re-enables the channel to apply new settings; when dock transport is off,
        // nothing is restarted.
        if (TransportSettings.dockTransportEnable().get()) {
            DockCommunicateManager.getInstance().disableChannel();
            DockCommunicateManager.getInstance().enableChannel();
        }
    }
}
