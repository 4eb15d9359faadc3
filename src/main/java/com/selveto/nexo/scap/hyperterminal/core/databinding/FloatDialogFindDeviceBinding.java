/*
 * Wraps the float_dialog_find_device layout, whose root is itself a FloatFindDeviceView, with no
 * child lookups. bind casts the root once and stores it in both rootView and llytTrans, so both
 * fields and getRoot() refer to the same view.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selveto.hyperterminal.core.choosetarget.views.FloatFindDeviceView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FloatDialogFindDeviceBinding implements ViewBinding {
  @NonNull
  private final FloatFindDeviceView rootView;

  @NonNull
  public final FloatFindDeviceView llytTrans;

  private FloatDialogFindDeviceBinding(@NonNull FloatFindDeviceView rootView,
      @NonNull FloatFindDeviceView llytTrans) {
    this.rootView = rootView;
    this.llytTrans = llytTrans;
  }

  @Override
  @NonNull
  public FloatFindDeviceView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatDialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatDialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_dialog_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatDialogFindDeviceBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored in both fields,
    // since casting null succeeds in Java. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FloatFindDeviceView throws ClassCastException here.
    FloatFindDeviceView llytTrans = (FloatFindDeviceView) rootView;

    return new FloatDialogFindDeviceBinding((FloatFindDeviceView) rootView, llytTrans);
  }
}
