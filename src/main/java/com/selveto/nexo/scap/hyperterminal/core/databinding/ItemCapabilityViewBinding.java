/*
 * Binds item_capability_view, exposing an icon, a label and a service ID text under a LinearLayout
 * root. bind finds those three children by ID in that order and reports the first missing one by
 * name. flIconContainer needs no lookup because it is the root itself.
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

public final class ItemCapabilityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot(), so changes made through
   * either reference act on the one view.
   */
  @NonNull
  public final LinearLayout flIconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvServiceId;

  private ItemCapabilityViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flIconContainer, @NonNull ImageView ivIcon, @NonNull TextView tvLabel,
      @NonNull TextView tvServiceId) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvServiceId = tvServiceId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapabilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapabilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_capability_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapabilityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast of the root runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID check.
      LinearLayout flIconContainer = (LinearLayout) rootView;

      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_service_id;
      TextView tvServiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceId == null) {
        break missingId;
      }

      return new ItemCapabilityViewBinding((LinearLayout) rootView, flIconContainer, ivIcon,
          tvLabel, tvServiceId);
    }
    // Reached only through a break; getResourceName maps the int ID back to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
