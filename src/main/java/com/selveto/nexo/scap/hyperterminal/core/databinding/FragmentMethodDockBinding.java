/*
 * Binds the fragment_method_dock tree: a checkbox, the root container and two included setting
 * rows, each exposed as its own ItemSettingRowBinding. inflate builds the tree and calls bind.
 * bind checks the views in order and throws on the first one that is absent.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodDockBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as contentContainer, since both come from the same root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxDock;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Each row field holds a nested binding rather than the raw View, so callers reach the row's
     * children through it.
     */
    @NonNull
    public final ItemSettingRowBinding rowDockBaudRate;

    @NonNull
    public final ItemSettingRowBinding rowDockPort;

    private FragmentMethodDockBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxDock,
            @NonNull LinearLayout contentContainer, @NonNull ItemSettingRowBinding rowDockBaudRate,
            @NonNull ItemSettingRowBinding rowDockPort) {
        this.rootView = rootView;
        this.checkboxDock = checkboxDock;
        this.contentContainer = contentContainer;
        this.rowDockBaudRate = rowDockBaudRate;
        this.rowDockPort = rowDockPort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMethodDockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMethodDockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params only. When
        // attachToParent is true, the root is attached by addView, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_method_dock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMethodDockBinding bind(@NonNull View rootView) {
        int id;
        // id records the ID of the view about to be looked up, so after a break it names the
        // missing one.
        missingId: {
            id = R.id.checkbox_dock;
            CheckBox checkboxDock = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDock == null) {
                break missingId;
            }

            // The root is the container itself and is cast, not searched; a non-LinearLayout root
            // throws ClassCastException here.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.row_dock_baud_rate;
            View rowDockBaudRate = ViewBindings.findChildViewById(rootView, id);
            if (rowDockBaudRate == null) {
                break missingId;
            }
            // The baud-rate row is wrapped only after its null check, so a missing row is reported
            // by its own ID before any nested binding work.
            ItemSettingRowBinding binding_rowDockBaudRate = ItemSettingRowBinding.bind(rowDockBaudRate);

            id = R.id.row_dock_port;
            View rowDockPort = ViewBindings.findChildViewById(rootView, id);
            if (rowDockPort == null) {
                break missingId;
            }
            // The port row follows the same order: look up, null-check, then wrap.
            ItemSettingRowBinding binding_rowDockPort = ItemSettingRowBinding.bind(rowDockPort);

            return new FragmentMethodDockBinding((LinearLayout) rootView, checkboxDock, contentContainer,
                    binding_rowDockBaudRate, binding_rowDockPort);
        }
        // Example: with the checkbox and baud-rate row present but row_dock_port absent, id is
        // R.id.row_dock_port, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
