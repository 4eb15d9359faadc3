/*
 * Connects the item_terminal_service layout to typed fields: a Switch and four text views under a
 * RelativeLayout root. inflate creates the layout, optionally attaches it, and defers to bind.
 * bind resolves sw_switch first and then the four text views, and creates the instance only after
 * all five are found, so no field is ever left null.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemTerminalServiceBinding implements ViewBinding {
  /**
   * Cast from bind's argument; a root that is not a RelativeLayout makes bind throw a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A platform Switch rather than a compat switch, so code reading this field must use
   * android.widget.Switch.
   */
  @NonNull
  public final Switch swSwitch;

  @NonNull
  public final TextView tvServiceId;

  @NonNull
  public final TextView tvServiceTest;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvServiceTypeName;

  private ItemTerminalServiceBinding(@NonNull RelativeLayout rootView, @NonNull Switch swSwitch,
      @NonNull TextView tvServiceId, @NonNull TextView tvServiceTest,
      @NonNull TextView tvServiceType, @NonNull TextView tvServiceTypeName) {
    this.rootView = rootView;
    this.swSwitch = swSwitch;
    this.tvServiceId = tvServiceId;
    this.tvServiceTest = tvServiceTest;
    this.tvServiceType = tvServiceType;
    this.tvServiceTypeName = tvServiceTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; actual attachment is left to the check
    // that follows.
    View root = inflater.inflate(R.layout.item_terminal_service, parent, false);
    // Calls addView on parent, so true with a null parent throws a NullPointerException instead of
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each one, so the first absent view decides
    // the message. For example, with sw_switch and tv_service_id present but tv_service_test
    // missing, the error names tv_service_test.
    missingId: {
      id = R.id.sw_switch;
      Switch swSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.tv_service_id;
      TextView tvServiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceId == null) {
        break missingId;
      }

      id = R.id.tv_service_test;
      TextView tvServiceTest = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTest == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_service_type_name;
      TextView tvServiceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeName == null) {
        break missingId;
      }

      return new ItemTerminalServiceBinding((RelativeLayout) rootView, swSwitch, tvServiceId,
          tvServiceTest, tvServiceType, tvServiceTypeName);
    }
    // Only reached through a break; it converts the last tried id into its resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
