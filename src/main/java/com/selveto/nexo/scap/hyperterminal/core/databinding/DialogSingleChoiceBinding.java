/*
 * Binds the dialog_single_choice layout, a LinearLayout root with three TextView buttons, a
 * ScrollView, a RadioGroup and a title TextView, exposed as public final fields. Callers get it
 * through inflate, which creates the root and passes it to bind, or by calling bind directly on an
 * already inflated view. bind checks the six ids in field order and returns only when all exist.
 * Otherwise it throws NullPointerException carrying the first missing id's resource name.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExtra;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ScrollView dialogScrollContainer;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final TextView tvTitle;

  private DialogSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnExtra, @NonNull TextView btnSave,
      @NonNull ScrollView dialogScrollContainer, @NonNull RadioGroup rgOptions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExtra = btnExtra;
    this.btnSave = btnSave;
    this.dialogScrollContainer = dialogScrollContainer;
    this.rgOptions = rgOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves placing the returned
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the return value the inflated root rather
    // than parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view just searched.
    // For example, a missing btn_extra gives a message for btn_extra, and btn_save is never
    // checked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_extra;
      TextView btnExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnExtra == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dialog_scroll_container;
      ScrollView dialogScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollContainer == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // ids resolved.
      return new DialogSingleChoiceBinding((LinearLayout) rootView, btnCancel, btnExtra, btnSave,
          dialogScrollContainer, rgOptions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
