/*
 * Binds the fragment_kiosk_settings tree: one checkbox, the root container and one included
 * setting row, which is exposed through its own ItemSettingRowBinding. inflate builds the tree and
 * delegates to bind. bind throws a NullPointerException naming the first required view it cannot
 * find.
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

public final class FragmentKioskSettingsBinding implements ViewBinding {
    /**
     * Same object as contentContainer, since bind assigns the root to both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxKiosk;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Holds the row's binding, not the raw view, so callers reach the row's children through it.
     */
    @NonNull
    public final ItemSettingRowBinding kioskPassword;

    private FragmentKioskSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxKiosk,
            @NonNull LinearLayout contentContainer, @NonNull ItemSettingRowBinding kioskPassword) {
        this.rootView = rootView;
        this.checkboxKiosk = checkboxKiosk;
        this.contentContainer = contentContainer;
        this.kioskPassword = kioskPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKioskSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKioskSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true requires a non-null parent
        // because attaching happens through addView.
        View root = inflater.inflate(R.layout.fragment_kiosk_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKioskSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkbox_kiosk;
            CheckBox checkboxKiosk = ViewBindings.findChildViewById(rootView, id);
            if (checkboxKiosk == null) {
                break missingId;
            }

            // The root doubles as contentContainer and is cast after the checkbox check. A
            // non-LinearLayout root with a checkbox therefore fails here with ClassCastException,
            // not with the missing-view error.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.kiosk_password;
            View kioskPassword = ViewBindings.findChildViewById(rootView, id);
            if (kioskPassword == null) {
                break missingId;
            }
            // The row view is null-checked before it is wrapped, so a missing kiosk_password is
            // reported through id before ItemSettingRowBinding.bind is called.
            ItemSettingRowBinding binding_kioskPassword = ItemSettingRowBinding.bind(kioskPassword);

            return new FragmentKioskSettingsBinding((LinearLayout) rootView, checkboxKiosk, contentContainer,
                    binding_kioskPassword);
        }
        // id still holds the ID set just before the failing lookup, for example
        // R.id.kiosk_password when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
