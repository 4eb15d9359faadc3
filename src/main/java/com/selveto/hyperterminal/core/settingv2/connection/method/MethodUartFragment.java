/*
 * Settings screen for the UART transport. A checkbox is kept two-way in step with
 * `serialTransportEnable`, with a guard so the observer does not re-set an equal value. The
 * baud-rate row shows `uartBaudRate` and opens a single-choice dialog over a fixed list. A pick
 * updates both the row text and the setting.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodUartBinding;

import java.util.Arrays;
import java.util.List;

public class MethodUartFragment extends BaseCommSettingFragment<FragmentMethodUartBinding> {
    /**
     * Kept in ascending numeric order, because the preselection below looks values up with a
     * binary search.
     */
    private static final String[] baudRates = {"1200", "1800", "2400", "3600", "4800", "7200", "9600", "14400", "19200", "28800",
            "38400", "57600", "115200"};

    @Override
    protected FragmentMethodUartBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodUartBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        binding.checkboxUart.setOnCheckedChangeListener((buttonView, isChecked) -> TransportSettings.serialTransportEnable().set(isChecked));
        TransportSettings.serialTransportEnable().observe(getLifecycle(), isEnable -> {
            if (binding.checkboxUart.isChecked() != isEnable) {
                binding.checkboxUart.setChecked(isEnable);
            }
        });

        binding.rowUartSerialBaudRate.itemName.setText("Baud Rate");
        binding.rowUartSerialBaudRate.itemStatus.setText(String.valueOf(TransportSettings.uartBaudRate().get()));
        binding.rowUartSerialBaudRate.getRoot().setOnClickListener(v -> {
            SingleChoiceDialogFragment fragment = SingleChoiceDialogFragment.newInstance("Choose Baud Rate",
                    List.of(baudRates),
                    Arrays.binarySearch(Arrays.stream(baudRates).mapToInt(Integer::valueOf).toArray(), TransportSettings.uartBaudRate().get()));
            fragment.setOnItemSelectedListener((index, item) -> {
                binding.rowUartSerialBaudRate.itemStatus.setText(item);
                TransportSettings.uartBaudRate().set(Integer.valueOf(item));
            });
            // `showNow` commits the dialog at once on the activity's fragment manager.
            fragment.showNow(getActivity().getSupportFragmentManager(), "chooseBaudRate");
        });
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_uart_title;
    }
}
