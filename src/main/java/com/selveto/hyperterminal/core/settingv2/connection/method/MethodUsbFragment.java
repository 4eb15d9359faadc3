/*
 * Settings screen for the USB transport. The enable checkbox is kept two-way in step with
 * `usbTransportEnable`, and the baud-rate row works like the UART one against `usbSerialBaudRate`.
 * An "exclusive" checkbox is stored as the "UsbOneToOne" row through the settings DAO of
 * `DatabaseManager`. That row is read at the end of `initViews`, and the result is applied to the
 * view on the UI thread.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodUsbBinding;

import java.util.Arrays;
import java.util.List;

public class MethodUsbFragment extends BaseCommSettingFragment<FragmentMethodUsbBinding> {
    private static final String[] baudRates = {"1200", "1800", "2400", "3600", "4800", "7200", "9600", "14400", "19200", "28800",
            "38400", "57600", "115200"};
    @Override
    protected FragmentMethodUsbBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodUsbBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        binding.checkboxUsb.setOnCheckedChangeListener((buttonView, isChecked) -> TransportSettings.usbTransportEnable().set(isChecked));
        binding.checkExclusive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Upsert done inside the DAO callback: an existing row has its value replaced,
            // otherwise a new row is built, and the same insert call stores either one.
            DatabaseManager.getInstance().doWithSettingsDao(dao -> {
                Setting setting = dao.getSetting("UsbOneToOne");
                if (setting==null) {
                    setting = new Setting("UsbOneToOne", isChecked);
                } else {
                    // Stored as the text "true" or "false", which `Boolean.parseBoolean` reads
                    // back when the screen loads.
                    setting.value = String.valueOf(isChecked);
                }
                dao.insert(setting);
            });
        });
        TransportSettings.usbTransportEnable().observe(getLifecycle(), isEnable -> {
            if (binding.checkboxUsb.isChecked() != isEnable) {
                binding.checkboxUsb.setChecked(isEnable);
            }
        });

        binding.rowUsbSerialBaudRate.itemName.setText("Baud Rate");
        binding.rowUsbSerialBaudRate.itemStatus.setText(String.valueOf(TransportSettings.usbSerialBaudRate().get()));
        binding.rowUsbSerialBaudRate.getRoot().setOnClickListener(v -> {
            SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance("Choose Baud Rate",
                    List.of(baudRates),
                    Arrays.binarySearch(Arrays.stream(baudRates).mapToInt(Integer::valueOf).toArray(), TransportSettings.usbSerialBaudRate().get()));
            fragment.setOnItemSelectedListener((index, item) -> {
                binding.rowUsbSerialBaudRate.itemStatus.setText(item);
                TransportSettings.usbSerialBaudRate().set(Integer.valueOf(item));
            });
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseBaudRate");
        });

        // Runs after the exclusive listener is attached, so if loading changes the box, that
        // listener writes the value back, and a missing row can be saved as true.
        DatabaseManager.getInstance().doWithSettingsDao(dao -> {
            Setting setting = dao.getSetting("UsbOneToOne");
            // The DAO result is applied to the checkbox through `ThreadManager.executeOnUI`,
            // keeping view changes on the UI thread.
            ThreadManager.executeOnUI(() -> {
                try{
                    if(setting!=null) {
                        binding.checkExclusive.setChecked(Boolean.parseBoolean(setting.value));
                    }else{
                        binding.checkExclusive.setChecked(true);
                    }
                } catch (Exception e) {
                    // Any exception while applying the stored value falls back to checked, the
                    // same default used when no row exists.
                    binding.checkExclusive.setChecked(true);
                }
            });
        });
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_usb_title;
    }
}
