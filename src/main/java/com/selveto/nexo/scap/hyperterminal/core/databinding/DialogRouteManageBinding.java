/*
 * Binds the dialog_route_manage layout, whose LinearLayout root holds three TextView buttons, a
 * ScrollView, an EditText, a button LinearLayout, a RadioGroup and two title TextViews. inflate
 * yields the root, and bind resolves nine children by id in a fixed order. dialogRoot is taken as
 * the root itself, so ten public references plus getRoot are available once bind returns. Any
 * absent child stops construction with a NullPointerException naming its id, so callers get either
 * every field non-null or no binding at all.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogRouteManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  /**
   * Refers to the same LinearLayout as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final ScrollView dialogScrollContainer;

  @NonNull
  public final EditText etAlias;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHint;

  private DialogRouteManageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull LinearLayout dialogRoot,
      @NonNull ScrollView dialogScrollContainer, @NonNull EditText etAlias,
      @NonNull LinearLayout layoutButtons, @NonNull RadioGroup rgOptions, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.dialogRoot = dialogRoot;
    this.dialogScrollContainer = dialogScrollContainer;
    this.etAlias = etAlias;
    this.layoutButtons = layoutButtons;
    this.rgOptions = rgOptions;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and no attachment is
    // attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the View returned is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_route_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup reassigns id first, so a break leaves id naming exactly the view that failed.
    // For example, if et_alias is missing, id is et_alias, and rg_options, tv_title and
    // tv_title_hint are never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the three button lookups
      // succeed but before dialog_scroll_container is searched.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialog_scroll_container;
      ScrollView dialogScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollContainer == null) {
        break missingId;
      }

      id = R.id.et_alias;
      EditText etAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.rg_options;
      RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      return new DialogRouteManageBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
          dialogRoot, dialogScrollContainer, etAlias, layoutButtons, rgOptions, tvTitle,
          tvTitleHint);
    }
    // The failure is thrown as NullPointerException, so callers handling a layout mismatch must
    // catch that type, not a resources exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
