/*
 * Frame layout that inflates the bonded-devices layout into itself and hands it to a
 * BluetoothConfigController once bind supplies a lifecycle owner. Refreshing and teardown both go
 * through the controller, and both are skipped if bind was never called.
 */
package com.selveto.hyperterminal.transport.bt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.selveto.nexo.scap.hyperterminal.core.databinding.ViewBtBondedDevicesBinding;

public class BluetoothConfigView extends FrameLayout {
    private BluetoothConfigController   controller;
    private ViewBtBondedDevicesBinding binding;

    public BluetoothConfigView(@NonNull Context context) {
        this(context, null);
    }

    public BluetoothConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout to this view directly, so no addView
        // call is needed.
        this.binding = ViewBtBondedDevicesBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(LifecycleOwner owner) {
        this.controller = new BluetoothConfigController(this.getContext(), owner, binding);
        this.controller.init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching unbinds the binder, which removes its Bluetooth state listener.
        if (null != controller) {
            this.controller.onDestroy();
        }
    }

    public void refreshBondedTerminals() {
        if (null != this.controller) {
            this.controller.refreshView();
        }
    }
}
