/*
 * Wraps the view_trans_record layout, whose root is a ConstraintLayout, in fields for that root,
 * one text view and one background view. inflate builds the tree, optionally adds it to a parent,
 * then calls bind. bind looks up the two children by id and throws a NullPointerException naming
 * the first one missing.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ViewTransRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llytTrans;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so the view_bg id is accepted whatever widget class carries it.
   */
  @NonNull
  public final View viewBg;

  private ViewTransRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llytTrans, @NonNull TextView textView, @NonNull View viewBg) {
    this.rootView = rootView;
    this.llytTrans = llytTrans;
    this.textView = textView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trans_record, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if both children exist. llytTrans and rootView end up the same
      // object.
      ConstraintLayout llytTrans = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ViewTransRecordBinding((ConstraintLayout) rootView, llytTrans, textView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
