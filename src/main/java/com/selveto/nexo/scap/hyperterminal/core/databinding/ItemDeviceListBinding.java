/*
 * Binds item_device_list, which holds a device name text and a selection image under a
 * LinearLayout root. bind finds the two children by ID, reports the first missing one by resource
 * name, and reuses the root as llytAccess.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field, rootView and getRoot() are
   * one object.
   */
  @NonNull
  public final LinearLayout llytAccess;

  private ItemDeviceListBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llytAccess) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ivSelected = ivSelected;
    this.llytAccess = llytAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the row get layout params from parent while the
    // caller controls when it is added.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; it runs after both lookups, so a missing
      // child is reported before a wrong root type.
      LinearLayout llytAccess = (LinearLayout) rootView;

      // A second cast of the same root; it cannot fail once the previous one has passed.
      return new ItemDeviceListBinding((LinearLayout) rootView, deviceName, ivSelected, llytAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
