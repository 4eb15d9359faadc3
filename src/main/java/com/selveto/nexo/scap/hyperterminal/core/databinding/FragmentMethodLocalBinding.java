/*
 * Binds the fragment_method_local tree: one checkbox found by ID plus the root, which doubles as
 * contentContainer. inflate builds the tree and calls bind, and bind throws a NullPointerException
 * naming checkbox_local if that checkbox is absent.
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

public final class FragmentMethodLocalBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is stored in contentContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxLocal;

    @NonNull
    public final LinearLayout contentContainer;

    private FragmentMethodLocalBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxLocal,
            @NonNull LinearLayout contentContainer) {
        this.rootView = rootView;
        this.checkboxLocal = checkboxLocal;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMethodLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMethodLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true, addView attaches the root
        // and parent must not be null.
        View root = inflater.inflate(R.layout.fragment_method_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMethodLocalBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup still sets id first, so the error below names checkbox_local when it
        // is missing.
        missingId: {
            id = R.id.checkbox_local;
            CheckBox checkboxLocal = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLocal == null) {
                break missingId;
            }

            // The root is cast, not searched, because it is the container itself; a
            // non-LinearLayout root throws ClassCastException here.
            LinearLayout contentContainer = (LinearLayout) rootView;

            return new FragmentMethodLocalBinding((LinearLayout) rootView, checkboxLocal, contentContainer);
        }
        // Reached only when checkbox_local was not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
