/*
 * Binds the views of the fragment_device_manager layout, including a nested ViewCommonTitleBinding
 * for the title section, into final fields. The inflate overloads create the view tree and hand it
 * to bind, which checks each required ID under the root in order and throws on the first missing
 * one before the private constructor is called. Every field is @NonNull, so a successful bind
 * leaves no null references.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowConfirm;

  @NonNull
  public final CheckBox checkboxAccess;

  /**
   * The root view itself, not a separate child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemListRoot;

  /**
   * Not a view but a nested binding, built by bind from the view found under layout_top; the title
   * widgets are reached through it.
   */
  @NonNull
  public final ViewCommonTitleBinding layoutTop;

  @NonNull
  public final LinearLayout llytAccessSwitch;

  @NonNull
  public final RecyclerView rvAllow;

  /**
   * Only bind calls this, after checking each required reference.
   */
  private FragmentDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllowConfirm, @NonNull CheckBox checkboxAccess,
      @NonNull ConstraintLayout itemListRoot, @NonNull ViewCommonTitleBinding layoutTop,
      @NonNull LinearLayout llytAccessSwitch, @NonNull RecyclerView rvAllow) {
    this.rootView = rootView;
    this.btnAllowConfirm = btnAllowConfirm;
    this.checkboxAccess = checkboxAccess;
    this.itemListRoot = itemListRoot;
    this.layoutTop = layoutTop;
    this.llytAccessSwitch = llytAccessSwitch;
    this.rvAllow = rvAllow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws on parent.addView; the root is otherwise bound
   * the same way whether attached or not.
   */
  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the missing ID, e.g.
    // R.id.rv_allow when only the list is absent.
    missingId: {
      id = R.id.btn_allow_confirm;
      Button btnAllowConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_access;
      CheckBox checkboxAccess = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAccess == null) {
        break missingId;
      }

      // Taken from rootView by cast alone, with no lookup or null check.
      ConstraintLayout itemListRoot = (ConstraintLayout) rootView;

      id = R.id.layout_top;
      // Fetched as plain View because it is handed to the nested binding rather than stored
      // directly.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Built only after layout_top is confirmed non-null, and given only that view.
      ViewCommonTitleBinding binding_layoutTop = ViewCommonTitleBinding.bind(layoutTop);

      id = R.id.llyt_access_switch;
      LinearLayout llytAccessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llytAccessSwitch == null) {
        break missingId;
      }

      id = R.id.rv_allow;
      RecyclerView rvAllow = ViewBindings.findChildViewById(rootView, id);
      if (rvAllow == null) {
        break missingId;
      }

      return new FragmentDeviceManagerBinding((ConstraintLayout) rootView, btnAllowConfirm,
          checkboxAccess, itemListRoot, binding_layoutTop, llytAccessSwitch, rvAllow);
    }
    // Reached only by a break, so the message names the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
