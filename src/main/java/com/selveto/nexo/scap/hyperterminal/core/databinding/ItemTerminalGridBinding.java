/*
 * Gives typed access to the four views of the item_terminal_grid layout: an icon and three text
 * fields. inflate creates the layout, optionally adds it to a parent, and then hands the root to
 * bind. bind looks up each child by id, casts the root to LinearLayout, and builds the instance,
 * so all public fields are set together or the call throws.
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

public final class ItemTerminalGridBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind only accepts a root that is a LinearLayout, because of its
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvSn;

  private ItemTerminalGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvModel, @NonNull TextView tvServiceName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvModel = tvModel;
    this.tvServiceName = tvServiceName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute layout parameters; attaching, if asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.item_terminal_grid, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being tried, so breaking out leaves it at the missing one. For
    // example, if iv_icon and tv_model resolve but tv_service_name does not, the message names
    // tv_service_name and tv_sn is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      return new ItemTerminalGridBinding((LinearLayout) rootView, ivIcon, tvModel, tvServiceName,
          tvSn);
    }
    // Turns the numeric id into its resource name so the NullPointerException message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
