/*
 * Fills a RecyclerView with the Bluetooth devices associated through BluetoothSPPManager and keeps
 * that list current. bind installs the adapter and asks for Bluetooth permissions; if they are
 * granted, it turns Bluetooth on and listens for state changes. It also reloads the list whenever
 * the Bluetooth transport setting changes. unbind removes only the state listener, because the
 * setting observer is tied to the lifecycle owner.
 */
package com.selveto.hyperterminal.transport.bt;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.transport.bt.spp.AssociateBluetoothDevice;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.List;

public class BtBondedDevicesBinder {
    /**
     * Kept in a field so that the same listener object given to addStateListener can later be
     * given to removeStateListener. A fresh method reference would be a different object.
     */
    private final FunctionVoid1<Boolean> onBluetoothStatusChange = this::onBluetoothStatusChange;
    private final Context                context;
    private final LifecycleOwner         owner;
    private final RecyclerView           recyclerView;
    private final BtTerminalsAdapter     adapter;

    public BtBondedDevicesBinder(Context context, LifecycleOwner owner, RecyclerView recyclerView) {
        this.context = context;
        this.owner = owner;
        this.recyclerView = recyclerView;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        this.adapter = new BtTerminalsAdapter((AppCompatActivity) context);
    }

    public void bind() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(adapter);

        BluetoothSPPManager.getInstance().requestBtPermissions(isPass -> {
            if (isPass) {
                BluetoothSPPManager.getInstance().enableBluetooth();
                BluetoothSPPManager.getInstance().addStateListener(onBluetoothStatusChange);
            }
        });

        TransportSettings.btTransportEnable().observe(this.owner, aBoolean -> {
            BtBondedDevicesBinder.this.refresh();
        });
    }

    private void onBluetoothStatusChange(Boolean status) {
        if (status) {
            BtBondedDevicesBinder.this.refresh();
        }
    }

    public void refresh() {
        adapter.getData().clear();
        List<AssociateBluetoothDevice> devices = BluetoothSPPManager.getInstance().getAssociatedDevices();
        // A target is picked automatically only when none is set, exactly one device is associated
        // and the transport is enabled. For example, with one associated device and an empty
        // target, that device's address is stored and a toast names it.
        if (StringUtils.isEmpty(TransportSettings.bluetoothConnectTarget().get()) && devices.size() == 1 && TransportSettings.btTransportEnable().get()) {
            TransportSettings.bluetoothConnectTarget().set(devices.get(0).address);

            ToastUtils.showShort("Auto connect to: " + devices.get(0).name);
        }

        adapter.getData().addAll(devices);
        adapter.notifyDataSetChanged();
    }

    public void unbind() {
        BluetoothSPPManager.getInstance().removeStateListener(onBluetoothStatusChange);
    }
}
