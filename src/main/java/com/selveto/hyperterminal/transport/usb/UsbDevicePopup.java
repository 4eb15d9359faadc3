/*
 * Centered popup that lists USB devices as radio buttons, each labelled with its hex vendor and
 * product ids and its manufacturer, with the first one preselected. Cancel calls the callback with
 * (null, true) and Save with the chosen device and false, and both dismiss the popup. The devices
 * are copied into a list so that each radio button id matches a list index.
 */
package com.selveto.hyperterminal.transport.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsbDevicePopup extends CenterPopupView {

    private final List<UsbDevice> devices;
    private final FunctionVoid2<UsbDevice, Boolean> callback;

    public UsbDevicePopup(Context context, Collection<UsbDevice> devices, FunctionVoid2<UsbDevice, Boolean> callback) {
        super(context);
        // Copying into a list fixes the order, so radio id i always maps to devices.get(i).
        this.devices = new ArrayList<>(devices);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_channel_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RadioGroup radioGroup = findViewById(R.id.rg_options);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        TextView btnSave = findViewById(R.id.btn_save);
        TextView tvTitle = findViewById(R.id.tv_title);
        System.out.println("-----------getContext() is null?" + (getContext() == null));
        tvTitle.setText(getContext().getText(R.string.choose_usb_device));

        for (int i = 0; i < devices.size(); i++) {
            UsbDevice device = devices.get(i);
            RadioButton radioButton = new RadioButton(getContext());
            String name = device.getManufacturerName();
            // Ids are printed as four-digit uppercase hex, so vendor 0x1A86 and product 0x7523
            // show as "VID_1A86&PID_7523"; a null or empty manufacturer shows "Unknown".
            String text = String.format("VID_%04X&PID_%04X\n%s:%s", device.getVendorId(), device.getProductId(), StringUtils.getString(R.string.manufacturerName), StringUtils.isEmpty(name) ? "Unknown" : name);
            radioButton.setText(text);
            // The id equals the list index, which the Save handler uses to look up the device.
            radioButton.setId(i);
            radioButton.setPadding(0, 20, 0, 20);
            radioGroup.addView(radioButton);
        }

        // 默认选中第一个
        if (!devices.isEmpty()) {
            radioGroup.check(0);
        }

        btnCancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(null, true);
            }
            dismiss();
        });

        btnSave.setOnClickListener(v -> {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId is -1 when nothing is checked, so the toast is shown and the
            // popup stays open.
            if (selectedId >= 0 && selectedId < devices.size()) {
                if (callback != null) {
                    callback.invoke(devices.get(selectedId), false);
                }
                dismiss();
            } else {
                ToastUtils.showShort("Please select a device");
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // Width is capped at 85% of the app width, for example 918 pixels on a 1080-pixel-wide
        // screen.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.85f);
    }
}
