/*
 * Binds the fragment_method_lan tree to ten public fields. Nine are looked up by ID below the
 * root, including one included setting row wrapped in ItemSettingRowBinding, and contentContainer
 * is the root itself. inflate builds the tree and passes the root to bind, which can also bind an
 * existing tree. bind finishes all lookups before constructing, so a returned binding has no null
 * fields, and the first missing view ends it with a NullPointerException that names the view.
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

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodLanBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind also publishes this root as contentContainer.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox checkboxAuthentication;
    @NonNull
    public final CheckBox checkboxLan;
    @NonNull
    public final CheckBox checkboxRoute;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final LinearLayout layoutAuthCheckbox;
    @NonNull
    public final LinearLayout layoutLanCheckbox;
    @NonNull
    public final LinearLayout layoutRouteAdd;
    @NonNull
    public final LinearLayout layoutRouteCheckbox;
    /**
     * A nested binding, not a raw View, so the row's children are reached through it.
     */
    @NonNull
    public final ItemSettingRowBinding rowPassthroughPortNumber;
    /**
     * Stored as its declared library type, so a layout that declares a different class under
     * rv_route fails with ClassCastException during bind.
     */
    @NonNull
    public final VerticalRecyclerView rvRoute;

    /**
     * Private, so instances come only from bind after every required view has been found.
     */
    private FragmentMethodLanBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAuthentication,
            @NonNull CheckBox checkboxLan, @NonNull CheckBox checkboxRoute, @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout layoutAuthCheckbox, @NonNull LinearLayout layoutLanCheckbox,
            @NonNull LinearLayout layoutRouteAdd, @NonNull LinearLayout layoutRouteCheckbox,
            @NonNull ItemSettingRowBinding rowPassthroughPortNumber, @NonNull VerticalRecyclerView rvRoute) {
        this.rootView = rootView;
        this.checkboxAuthentication = checkboxAuthentication;
        this.checkboxLan = checkboxLan;
        this.checkboxRoute = checkboxRoute;
        this.contentContainer = contentContainer;
        this.layoutAuthCheckbox = layoutAuthCheckbox;
        this.layoutLanCheckbox = layoutLanCheckbox;
        this.layoutRouteAdd = layoutRouteAdd;
        this.layoutRouteCheckbox = layoutRouteCheckbox;
        this.rowPassthroughPortNumber = rowPassthroughPortNumber;
        this.rvRoute = rvRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMethodLanBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMethodLanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent contributes layout params only. Attaching is left to the addView below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_method_lan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMethodLanBinding bind(@NonNull View rootView) {
        int id;
        // Writing id before each lookup lets the code after this block report exactly which view
        // was missing. Because the lookups run in a fixed order, when several views are absent
        // only the first is named.
        missingId: {
            id = R.id.checkbox_authentication;
            CheckBox checkboxAuthentication = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAuthentication == null) {
                break missingId;
            }

            id = R.id.checkbox_lan;
            CheckBox checkboxLan = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLan == null) {
                break missingId;
            }

            id = R.id.checkbox_route;
            CheckBox checkboxRoute = ViewBindings.findChildViewById(rootView, id);
            if (checkboxRoute == null) {
                break missingId;
            }

            // The root is cast instead of searched because it is the container itself. Since this
            // comes after the three checkbox lookups, a wrong root type only surfaces once they
            // pass.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.layout_auth_checkbox;
            LinearLayout layoutAuthCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthCheckbox == null) {
                break missingId;
            }

            id = R.id.layout_lan_checkbox;
            LinearLayout layoutLanCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanCheckbox == null) {
                break missingId;
            }

            id = R.id.layout_route_add;
            LinearLayout layoutRouteAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutRouteAdd == null) {
                break missingId;
            }

            id = R.id.layout_route_checkbox;
            LinearLayout layoutRouteCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutRouteCheckbox == null) {
                break missingId;
            }

            id = R.id.row_passthrough_port_number;
            View rowPassthroughPortNumber = ViewBindings.findChildViewById(rootView, id);
            if (rowPassthroughPortNumber == null) {
                break missingId;
            }
            // The row view is null-checked before it is wrapped, so its absence is reported by id
            // rather than inside the nested bind.
            ItemSettingRowBinding binding_rowPassthroughPortNumber = ItemSettingRowBinding
                    .bind(rowPassthroughPortNumber);

            id = R.id.rv_route;
            VerticalRecyclerView rvRoute = ViewBindings.findChildViewById(rootView, id);
            if (rvRoute == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root is passed both as rootView
            // and as contentContainer.
            return new FragmentMethodLanBinding((LinearLayout) rootView, checkboxAuthentication, checkboxLan,
                    checkboxRoute, contentContainer, layoutAuthCheckbox, layoutLanCheckbox, layoutRouteAdd,
                    layoutRouteCheckbox, binding_rowPassthroughPortNumber, rvRoute);
        }
        // Example: if every view but rv_route exists, id holds R.id.rv_route, and getResourceName
        // expands it to the full package:id/rv_route name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
