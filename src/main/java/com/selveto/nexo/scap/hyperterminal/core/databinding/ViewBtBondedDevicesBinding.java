/*
 * Binds a layout for bonded-device terminals: a LinearLayout root, also exposed as
 * llBondedDevicesRoot, containing a RecyclerView and a title TextView. The inflate overloads
 * inflate that layout and delegate to bind. bind casts the root first and then looks up
 * rv_bt_bonded_terminals and tv_title in that order. If either is missing, it throws a
 * NullPointerException with that id's resource name.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ViewBtBondedDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases the root view rather than a separate child; bind fills it from the root cast and never
   * looks it up.
   */
  @NonNull
  public final LinearLayout llBondedDevicesRoot;

  @NonNull
  public final RecyclerView rvBtBondedTerminals;

  @NonNull
  public final TextView tvTitle;

  private ViewBtBondedDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBondedDevicesRoot, @NonNull RecyclerView rvBtBondedTerminals,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBondedDevicesRoot = llBondedDevicesRoot;
    this.rvBtBondedTerminals = rvBtBondedTerminals;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtBondedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtBondedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView attaches it only when attachToParent is true. A
    // null parent is therefore acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_bt_bonded_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtBondedDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The root cast comes before id is ever assigned. That is allowed because every break follows
    // an assignment to id, which Java's definite-assignment rule requires before the name lookup
    // after this block.
    missingId: {
      LinearLayout llBondedDevicesRoot = (LinearLayout) rootView;

      id = R.id.rv_bt_bonded_terminals;
      RecyclerView rvBtBondedTerminals = ViewBindings.findChildViewById(rootView, id);
      if (rvBtBondedTerminals == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups succeeded. The root and llBondedDevicesRoot are passed as the same
      // LinearLayout.
      return new ViewBtBondedDevicesBinding((LinearLayout) rootView, llBondedDevicesRoot,
          rvBtBondedTerminals, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
