/*
 * Gives typed access to the fragment_method_usb layout: two checkboxes, the root LinearLayout and
 * an ItemSettingRowBinding wrapping the included baud-rate row. inflate builds the view tree and
 * passes its root to bind, which resolves each required view in a fixed order and either returns a
 * fully populated binding or throws.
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

public final class FragmentMethodUsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkExclusive;

  @NonNull
  public final CheckBox checkboxUsb;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ItemSettingRowBinding rowUsbSerialBaudRate;

  /**
   * Only bind calls this, after every argument has been found, so the public final fields are
   * never null.
   */
  private FragmentMethodUsbBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkExclusive, @NonNull CheckBox checkboxUsb,
      @NonNull LinearLayout contentContainer, @NonNull ItemSettingRowBinding rowUsbSerialBaudRate) {
    this.rootView = rootView;
    this.checkExclusive = checkExclusive;
    this.checkboxUsb = checkboxUsb;
    this.contentContainer = contentContainer;
    this.rowUsbSerialBaudRate = rowUsbSerialBaudRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater compute layout params without attaching; the explicit addView
   * then attaches only when asked, and fails if parent is null.
   */
  @NonNull
  public static FragmentMethodUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_method_usb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodUsbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run check_exclusive, checkbox_usb, row_usb_serial_baud_rate; the break leaves id at
    // the first missing one, e.g. if check_exclusive is absent, checkbox_usb is never searched.
    missingId: {
      id = R.id.check_exclusive;
      CheckBox checkExclusive = ViewBindings.findChildViewById(rootView, id);
      if (checkExclusive == null) {
        break missingId;
      }

      id = R.id.checkbox_usb;
      CheckBox checkboxUsb = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUsb == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as contentContainer, so this cast fails with
      // ClassCastException unless the layout's root is a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.row_usb_serial_baud_rate;
      View rowUsbSerialBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (rowUsbSerialBaudRate == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUsbSerialBaudRate = ItemSettingRowBinding.bind(rowUsbSerialBaudRate);

      return new FragmentMethodUsbBinding((LinearLayout) rootView, checkExclusive, checkboxUsb,
          contentContainer, binding_rowUsbSerialBaudRate);
    }
    // The error names the resource rather than the raw int, e.g. "Missing required view with ID:
    // <package>:id/checkbox_usb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
