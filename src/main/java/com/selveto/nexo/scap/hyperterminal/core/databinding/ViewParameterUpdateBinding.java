/*
 * Wraps the view_parameter_update layout in typed fields for its two buttons and two text views.
 * inflate builds the tree and optionally adds it to a parent. bind then finds each child by id and
 * hands the references to the private constructor. Any missing id makes bind throw a
 * NullPointerException that names it. The root FrameLayout is reachable both through getRoot and
 * through dialogRoot.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ViewParameterUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnInstantUpdate;

  @NonNull
  public final Button btnNextUpdate;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewParameterUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnInstantUpdate, @NonNull Button btnNextUpdate,
      @NonNull FrameLayout dialogRoot, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInstantUpdate = btnInstantUpdate;
    this.btnNextUpdate = btnNextUpdate;
    this.dialogRoot = dialogRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParameterUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParameterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent by hand, so bind receives the layout root, not the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_parameter_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParameterUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_instant_update;
      Button btnInstantUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnInstantUpdate == null) {
        break missingId;
      }

      id = R.id.btn_next_update;
      Button btnNextUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextUpdate == null) {
        break missingId;
      }

      // Needs no lookup, since it is the passed view itself. A root that is not a FrameLayout
      // throws ClassCastException here, after both button lookups.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewParameterUpdateBinding((FrameLayout) rootView, btnInstantUpdate,
          btnNextUpdate, dialogRoot, tvContent, tvTitle);
    }
    // Reached only through a break, with id naming the first view not found. For example, id is
    // R.id.tv_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
