/*
 * Binds dialog_add_device, a LinearLayout root with device-code and scan entries, both
 * LinearLayouts, and a title TextView. inflate builds the views and passes them to bind, which
 * fetches the three children by id in a fixed order and throws, naming the id, as soon as one is
 * absent.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * ViewBinding for {@code dialog_add_device.xml}. Holds the device-code and scan LinearLayouts and
 * the title TextView.
 */
public final class DialogAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeviceCode;

  @NonNull
  public final LinearLayout btnScan;

  @NonNull
  public final TextView tvTitle;

  private DialogAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeviceCode, @NonNull LinearLayout btnScan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDeviceCode = btnDeviceCode;
    this.btnScan = btnScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching during inflation; the parent, which must then be non-null, receives the view
    // afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btn_device_code, btn_scan, tv_title, and id is set before each one.
    // If btn_scan is missing, id is R.id.btn_scan at the break, so that is the id reported and
    // tv_title is never searched.
    missingId: {
      id = R.id.btn_device_code;
      // Returns null when no descendant of the root has this id.
      LinearLayout btnDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceCode == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      LinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another type throws
      // ClassCastException.
      return new DialogAddDeviceBinding((LinearLayout) rootView, btnDeviceCode, btnScan, tvTitle);
    }
    // Converts the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
