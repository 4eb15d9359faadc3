/*
 * Provides typed access to the item_wan_bound_terminal layout: a status CheckBox plus label and
 * value text views for the serial number and bind time, under a RelativeLayout root. inflate
 * creates the layout and passes its root to bind. bind looks up the five children in order and
 * returns an instance only if all of them exist; otherwise it throws naming the first missing id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemWanBoundTerminalBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, which sets the type a caller's root must
   * have.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvLabelBindTime;

  @NonNull
  public final TextView tvLabelSn;

  @NonNull
  public final TextView tvSn;

  private ItemWanBoundTerminalBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull TextView tvBindTime, @NonNull TextView tvLabelBindTime,
      @NonNull TextView tvLabelSn, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.tvBindTime = tvBindTime;
    this.tvLabelBindTime = tvLabelBindTime;
    this.tvLabelSn = tvLabelSn;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWanBoundTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWanBoundTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; whether the root joins it is
    // decided separately.
    View root = inflater.inflate(R.layout.item_wan_bound_terminal, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWanBoundTerminalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break carries the failing id out of the block. For
    // example, if cb_status and tv_bind_time are found but tv_label_bind_time is not, the message
    // names tv_label_bind_time and the two later lookups never run.
    missingId: {
      id = R.id.cb_status;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      TextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tv_label_bind_time;
      TextView tvLabelBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBindTime == null) {
        break missingId;
      }

      id = R.id.tv_label_sn;
      TextView tvLabelSn = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSn == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      return new ItemWanBoundTerminalBinding((RelativeLayout) rootView, cbStatus, tvBindTime,
          tvLabelBindTime, tvLabelSn, tvSn);
    }
    // Runs only after a failed lookup and reports that id's resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
