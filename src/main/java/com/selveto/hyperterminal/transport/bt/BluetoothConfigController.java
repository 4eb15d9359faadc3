/*
 * Wires the bonded-device list inside a view binding to a BtBondedDevicesBinder. init creates and
 * binds the binder, refreshView reloads its data and onDestroy unbinds it. refreshView needs init
 * to have run first, because binder stays null until then; onDestroy checks for that case.
 */
package com.selveto.hyperterminal.transport.bt;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ViewBtBondedDevicesBinding;

public class BluetoothConfigController {
    private final FunctionVoid1<Boolean> onBluetoothStatusChange = this::onBluetoothStatusChange;
    private final Context                      context;
    private final LifecycleOwner               owner;
    private final ViewBtBondedDevicesBinding   binding;
    private       BtBondedDevicesBinder        binder;

    public BluetoothConfigController(Context context, LifecycleOwner owner, ViewBtBondedDevicesBinding binding) {
        this.context = context;
        this.owner = owner;
        this.binding = binding;
    }

    public void init() {
        // BtBondedDevicesBinder casts this same Context to AppCompatActivity for its adapter, so
        // the context given here must be one.
        this.binder = new BtBondedDevicesBinder(this.context, this.owner, this.binding.rvBtBondedTerminals);
        this.binder.bind();
    }

    private void onBluetoothStatusChange(Boolean enable) {
        if (enable) {
            this.binder.refresh();
        }
    }

    public void refreshView() {
        this.binder.refresh();
    }

    public void onDestroy() {
        if (null != binder) {
            this.binder.unbind();
        }
    }
}
