/*
 * Binds the dialog_usb_choose layout, a ConstraintLayout root with a RadioGroup and two TextViews,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind resolves rg_usb,
 * tv_cancel and tv_ok in that order, then returns a complete binding or throws
 * NullPointerException naming the first absent id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogUsbChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgUsb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogUsbChooseBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup rgUsb,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rgUsb = rgUsb;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the ConstraintLayout root is returned. addView runs only on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_usb_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rg_usb is found but tv_cancel is not, id holds tv_cancel at the break and tv_ok is never
    // searched.
    missingId: {
      id = R.id.rg_usb;
      RadioGroup rgUsb = ViewBindings.findChildViewById(rootView, id);
      if (rgUsb == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout, after all three lookups
      // succeeded.
      return new DialogUsbChooseBinding((ConstraintLayout) rootView, rgUsb, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
