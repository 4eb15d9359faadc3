/*
 * Binds the fragment_method_bluetooth tree to twelve public fields. Eleven are found by ID below
 * the root, and contentContainer is the root itself. inflate creates the tree and passes its root
 * to bind, which can also be called on an existing tree. Every lookup finishes before the private
 * constructor runs, so no binding exists with a null field. The first absent view aborts with a
 * NullPointerException naming its resource.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.hyperterminal.transport.bt.BluetoothConfigView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodBluetoothBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same LinearLayout is also published as contentContainer.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnPairTerminal;
    @NonNull
    public final ImageView btnSavePair;
    @NonNull
    public final CheckBox checkboxBluetooth;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final EditText etPairAddr;
    @NonNull
    public final LinearLayout llBondedDevicesTitle;
    @NonNull
    public final LinearLayout llBtMode;
    @NonNull
    public final LinearLayout llPairAddr;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final Space spaceHeader;
    @NonNull
    public final TextView tvBtModeValue;
    /**
     * Declared as a custom view type, so the layout must use that class under
     * view_bt_bonded_devices for the lookup in bind to succeed.
     */
    @NonNull
    public final BluetoothConfigView viewBtBondedDevices;

    /**
     * Private, so instances come only from bind after all eleven lookups return non-null; this
     * keeps the NonNull annotations true.
     */
    private FragmentMethodBluetoothBinding(@NonNull LinearLayout rootView, @NonNull Button btnPairTerminal,
            @NonNull ImageView btnSavePair, @NonNull CheckBox checkboxBluetooth,
            @NonNull LinearLayout contentContainer, @NonNull EditText etPairAddr,
            @NonNull LinearLayout llBondedDevicesTitle, @NonNull LinearLayout llBtMode,
            @NonNull LinearLayout llPairAddr, @NonNull LinearLayout llTitle, @NonNull Space spaceHeader,
            @NonNull TextView tvBtModeValue, @NonNull BluetoothConfigView viewBtBondedDevices) {
        this.rootView = rootView;
        this.btnPairTerminal = btnPairTerminal;
        this.btnSavePair = btnSavePair;
        this.checkboxBluetooth = checkboxBluetooth;
        this.contentContainer = contentContainer;
        this.etPairAddr = etPairAddr;
        this.llBondedDevicesTitle = llBondedDevicesTitle;
        this.llBtMode = llBtMode;
        this.llPairAddr = llPairAddr;
        this.llTitle = llTitle;
        this.spaceHeader = spaceHeader;
        this.tvBtModeValue = tvBtModeValue;
        this.viewBtBondedDevices = viewBtBondedDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMethodBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree: no parent, so no layout params are taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMethodBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, addView attaches
        // the root and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_method_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMethodBluetoothBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so a break leaves id pointing at the view that
        // failed. If several views are missing, only the earliest in this order is reported.
        missingId: {
            id = R.id.btn_pair_terminal;
            // findChildViewById searches the children of rootView, not rootView itself. It returns
            // the view cast to the variable's type, so an ID that belongs to another widget class
            // throws ClassCastException instead of the missing-view error.
            Button btnPairTerminal = ViewBindings.findChildViewById(rootView, id);
            if (btnPairTerminal == null) {
                break missingId;
            }

            id = R.id.btn_save_pair;
            ImageView btnSavePair = ViewBindings.findChildViewById(rootView, id);
            if (btnSavePair == null) {
                break missingId;
            }

            id = R.id.checkbox_bluetooth;
            CheckBox checkboxBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (checkboxBluetooth == null) {
                break missingId;
            }

            // The root is cast rather than looked up because it is the container itself. A root
            // that is not a LinearLayout throws ClassCastException here, after the first three
            // checks have passed.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.et_pair_addr;
            EditText etPairAddr = ViewBindings.findChildViewById(rootView, id);
            if (etPairAddr == null) {
                break missingId;
            }

            id = R.id.ll_bonded_devices_title;
            LinearLayout llBondedDevicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (llBondedDevicesTitle == null) {
                break missingId;
            }

            id = R.id.ll_bt_mode;
            LinearLayout llBtMode = ViewBindings.findChildViewById(rootView, id);
            if (llBtMode == null) {
                break missingId;
            }

            id = R.id.ll_pair_addr;
            LinearLayout llPairAddr = ViewBindings.findChildViewById(rootView, id);
            if (llPairAddr == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.space_header;
            Space spaceHeader = ViewBindings.findChildViewById(rootView, id);
            if (spaceHeader == null) {
                break missingId;
            }

            id = R.id.tv_bt_mode_value;
            TextView tvBtModeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBtModeValue == null) {
                break missingId;
            }

            id = R.id.view_bt_bonded_devices;
            BluetoothConfigView viewBtBondedDevices = ViewBindings.findChildViewById(rootView, id);
            if (viewBtBondedDevices == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root goes in both as rootView and as
            // contentContainer.
            return new FragmentMethodBluetoothBinding((LinearLayout) rootView, btnPairTerminal, btnSavePair,
                    checkboxBluetooth, contentContainer, etPairAddr, llBondedDevicesTitle, llBtMode, llPairAddr,
                    llTitle, spaceHeader, tvBtModeValue, viewBtBondedDevices);
        }
        // Example: if only tv_bt_mode_value is absent, the first ten lookups pass and id holds
        // R.id.tv_bt_mode_value. getResourceName turns that into the full
        // package:id/tv_bt_mode_value name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
