/*
 * Binds the dialog_parameter_fail layout, a LinearLayout root holding three required Buttons and
 * one TextView, to typed fields. inflate produces the root view and hands it to bind. bind
 * resolves btn_manual, btn_retry, btn_setting and tv_content in that order, then returns a fully
 * populated instance or throws NullPointerException for the first one that is absent.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogParameterFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManual;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final TextView tvContent;

  private DialogParameterFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnManual,
      @NonNull Button btnRetry, @NonNull Button btnSetting, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnRetry = btnRetry;
    this.btnSetting = btnSetting;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParameterFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParameterFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives the layout's own LinearLayout. The manual
    // addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.dialog_parameter_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParameterFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below. A successful
    // pass leaves through the return and never reaches it.
    missingId: {
      id = R.id.btn_manual;
      Button btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind gets a view whose root type
      // differs, even if all four ids resolve.
      return new DialogParameterFailBinding((LinearLayout) rootView, btnManual, btnRetry, btnSetting,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
