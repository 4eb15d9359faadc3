/*
 * Gives typed, final fields for the views of the fragment_method_wireless_dock layout, so callers
 * can reach each control without their own lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id, wraps the two setting rows in
 * nested ItemSettingRowBinding objects, and throws a NullPointerException naming the first id it
 * cannot find. Once built, the object never changes, and getRoot returns the LinearLayout that
 * bind received.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodWirelessDockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final CheckBox checkboxWirelessDock;

  /**
   * Same object as rootView: bind casts the root to LinearLayout instead of searching for a child
   * with this name.
   */
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Nested binding that ItemSettingRowBinding.bind builds from the row view found by id, so the
   * row's inner views are reached through this field rather than through the row view itself.
   */
  @NonNull
  public final ItemSettingRowBinding rowWirelessDockBaudRate;

  @NonNull
  public final ItemSettingRowBinding rowWirelessDockPort;

  private FragmentMethodWirelessDockBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSettings, @NonNull CheckBox checkboxWirelessDock,
      @NonNull LinearLayout contentContainer,
      @NonNull ItemSettingRowBinding rowWirelessDockBaudRate,
      @NonNull ItemSettingRowBinding rowWirelessDockPort) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.checkboxWirelessDock = checkboxWirelessDock;
    this.contentContainer = contentContainer;
    this.rowWirelessDockBaudRate = rowWirelessDockBaudRate;
    this.rowWirelessDockPort = rowWirelessDockPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodWirelessDockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMethodWirelessDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build matching layout params; attachToRoot stays false so
    // that attaching happens once, just below. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_method_wireless_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodWirelessDockBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. The checks run in field order, and the first missing view ends the search.
    int id;
    missingId: {
      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.checkbox_wireless_dock;
      CheckBox checkboxWirelessDock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWirelessDock == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.row_wireless_dock_baud_rate;
      View rowWirelessDockBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (rowWirelessDockBaudRate == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowWirelessDockBaudRate = ItemSettingRowBinding.bind(rowWirelessDockBaudRate);

      id = R.id.row_wireless_dock_port;
      View rowWirelessDockPort = ViewBindings.findChildViewById(rootView, id);
      if (rowWirelessDockPort == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowWirelessDockPort = ItemSettingRowBinding.bind(rowWirelessDockPort);

      return new FragmentMethodWirelessDockBinding((LinearLayout) rootView, btnSettings,
          checkboxWirelessDock, contentContainer, binding_rowWirelessDockBaudRate,
          binding_rowWirelessDockPort);
    }
    // Example: if btn_settings is found but checkbox_wireless_dock is not, id still equals
    // R.id.checkbox_wireless_dock. The message then names that id, and the two rows are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
