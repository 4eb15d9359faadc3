/*
 * Binds item_paramter_history, exposing five text views under a LinearLayout root for one history
 * row. inflate creates the row and calls bind. bind fetches the views by ID in the order app,
 * parameters, template version, update time, version, and builds the holder only if all five
 * exist; otherwise it throws naming the first one missing.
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

public final class ItemParamterHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvParameters;

  @NonNull
  public final TextView tvTemplateVersion;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which checks every view first.
   */
  private ItemParamterHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApp,
      @NonNull TextView tvParameters, @NonNull TextView tvTemplateVersion,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvApp = tvApp;
    this.tvParameters = tvParameters;
    this.tvTemplateVersion = tvTemplateVersion;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that container; a true
    // attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_paramter_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamterHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_parameters;
      TextView tvParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvParameters == null) {
        break missingId;
      }

      id = R.id.tv_template_version;
      TextView tvTemplateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemParamterHistoryBinding((LinearLayout) rootView, tvApp, tvParameters,
          tvTemplateVersion, tvUpdateTime, tvVersion);
    }
    // For example, if only tv_update_time is missing, the first three lookups pass, the break
    // leaves id at tv_update_time, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
