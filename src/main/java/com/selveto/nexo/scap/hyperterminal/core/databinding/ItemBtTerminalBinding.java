/*
 * Binds one row of item_bt_terminal, which holds a checkbox and two text views under a
 * LinearLayout root. inflate creates the row and delegates to bind, which finds the three children
 * by ID and fails fast with the name of the first one not found.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemBtTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a CheckBox, so the lookup in bind infers that type; a view of another class under this
   * ID fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CheckBox cbHiposEnable;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ItemBtTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbHiposEnable, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbHiposEnable = cbHiposEnable;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the container supply layout params,
    // while adding the row is left to the caller or to the next line.
    View root = inflater.inflate(R.layout.item_bt_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtTerminalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, then address, then name; the first null breaks out with id still set
    // to that view's ID, and the message below resolves it to its resource name.
    missingId: {
      id = R.id.cb_hipos_enable;
      CheckBox cbHiposEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbHiposEnable == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBtTerminalBinding((LinearLayout) rootView, cbHiposEnable, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
