/*
 * List adapter for associated Bluetooth devices. Each row shows a name and an address, and a
 * checkbox marks the device stored as the Bluetooth connect target. Checking a row sets the target
 * directly when nothing is selected or the row already matches it; when another device is
 * selected, a confirmation dialog asks first. Unchecking a row clears the target. Switching and
 * clearing both delete the terminal channel record stored for the previous address, and each
 * change refreshes the whole list on the UI thread.
 */
package com.selveto.hyperterminal.transport.bt;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.core.dialog.ConfirmDialog;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.bt.spp.AssociateBluetoothDevice;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemBtTerminalBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public class BtTerminalsAdapter extends BaseAdapter<AssociateBluetoothDevice, ItemBtTerminalBinding> {
    /**
     * Held weakly so the adapter does not keep the activity from being collected; the dialog needs
     * the activity's fragment manager.
     */
    private final WeakReference<AppCompatActivity> activityRef;

    public BtTerminalsAdapter(AppCompatActivity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }


    @Override
    protected void initAdapter(ViewHolder holder, ItemBtTerminalBinding binding, AssociateBluetoothDevice terminal, int i) {
        binding.tvName.setText(terminal.name);
        binding.tvAddress.setText(terminal.address);

        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire the old listener and change the setting.
        binding.cbHiposEnable.setOnCheckedChangeListener(null);
        binding.cbHiposEnable.setChecked(StringUtils.equals(terminal.address, TransportSettings.bluetoothConnectTarget().get()));
        binding.cbHiposEnable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            String oriAddress = TransportSettings.bluetoothConnectTarget().get();
            if (isChecked) {
                // The stored target may be an address or, for a device without an address, a name,
                // so both are compared. An empty target also counts as no conflict.
                if (terminal.address.equals(oriAddress) || StringUtils.equals(terminal.name, oriAddress) || StringUtils.isEmpty(oriAddress)) {
                    // Falls back to the name when the address is empty, which matches the
                    // comparisons above.
                    TransportSettings.bluetoothConnectTarget().set(StringUtils.isEmpty(terminal.address) ? terminal.name : terminal.address);

                    ToastUtils.showShort("Config success!");

                    ThreadManager.executeOnUI(this::notifyDataSetChanged);
                } else {
                    String oriName = oriAddress;
                    List<AssociateBluetoothDevice> bluetoothDevices = BluetoothSPPManager.getInstance().getAssociatedDevices();
                    // Looks up a readable name for the previous target. If no device matches, the
                    // raw stored value is shown; if several match, the last one wins.
                    for (AssociateBluetoothDevice bluetoothDevice : bluetoothDevices) {
                        if (bluetoothDevice.address.equals(oriAddress) || StringUtils.equals(bluetoothDevice.name, oriAddress)) {
                            oriName = bluetoothDevice.name;
                        }
                    }
                    String message = String.format("Do you want to disconnect from the previous terminal?\n\n" + "Previous: %s\n" + "New: %s\n\n" + "Confirm to switch to the new terminal.", oriName, terminal.name);
                    ConfirmDialog alertDialog = ConfirmDialog.newInstance(context.getString(R.string.tip), message);
                    alertDialog.addOnConfirmListener(() -> {
                        TransportSettings.bluetoothConnectTarget().set(StringUtils.isEmpty(terminal.address) ? terminal.name : terminal.address);

                        cleanUpOldConnectBt(oriAddress);

                        ToastUtils.showShort("Config success!");
                        ThreadManager.executeOnUI(this::notifyDataSetChanged);
                    });
                    alertDialog.addOnCancelListener(() -> {
                        // Cancelling redraws this row, which resets its checkbox from the
                        // unchanged setting.
                        notifyItemChanged(i);
                    });
                    alertDialog.show(activityRef.get().getSupportFragmentManager(), "BluetoothConfirmDialog");
                }
            } else {
                TransportSettings.bluetoothConnectTarget().set("");

                cleanUpOldConnectBt(oriAddress);

                ToastUtils.showShort("Config success!");
                ThreadManager.executeOnUI(this::notifyDataSetChanged);
            }
        });
    }

    private void cleanUpOldConnectBt(String oriAddress) {
        HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
            // The delete uses a second lookup by the same address. Nothing is deleted when no
            // channel has that address.
            TerminalChannel channel = dao.getTerminalChannelByAddress(oriAddress);
            if (null != channel) {
                dao.delete(dao.getTerminalChannelByAddress(oriAddress));
            }
        });
    }
}
