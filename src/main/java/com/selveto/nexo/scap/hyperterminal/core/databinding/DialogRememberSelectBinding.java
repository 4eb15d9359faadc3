/*
 * Binds the dialog_remember_select layout: a FrameLayout root with a RelativeLayout button
 * container, three TextView buttons, a RecyclerView and a title TextView. bind searches for six
 * children by id in field order and stops at the first absent one, throwing NullPointerException
 * that names it instead of returning a partial binding. dialogRoot is not looked up; it is the
 * root itself, so dialogRoot and getRoot() return one object.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogRememberSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomButtonContainer;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnSave;

  /**
   * Same object as rootView, so a change made through either reference affects the one view.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final RecyclerView rvRememberOptions;

  @NonNull
  public final TextView tvTitle;

  private DialogRememberSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomButtonContainer, @NonNull TextView btnCancel,
      @NonNull TextView btnForget, @NonNull TextView btnSave, @NonNull FrameLayout dialogRoot,
      @NonNull RecyclerView rvRememberOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnCancel = btnCancel;
    this.btnForget = btnForget;
    this.btnSave = btnSave;
    this.dialogRoot = dialogRoot;
    this.rvRememberOptions = rvRememberOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRememberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRememberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach, so the result is the
    // FrameLayout root. Attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.dialog_remember_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRememberSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id the error reports: with btn_cancel and tv_title both absent,
    // id still holds btn_cancel when the block is left.
    missingId: {
      id = R.id.bottom_button_container;
      RelativeLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the four preceding ids were found. If one of those is
      // missing, the NullPointerException comes first.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.rv_remember_options;
      RecyclerView rvRememberOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRememberOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRememberSelectBinding((FrameLayout) rootView, bottomButtonContainer, btnCancel,
          btnForget, btnSave, dialogRoot, rvRememberOptions, tvTitle);
    }
    // The name comes from the root's own resources, so the message carries the package-qualified
    // id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
