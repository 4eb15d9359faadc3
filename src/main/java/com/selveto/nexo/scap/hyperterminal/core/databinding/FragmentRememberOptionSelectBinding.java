/*
 * Gives typed, final fields for the fragment_remember_option_select layout: a back image, a
 * RecyclerView, and a title and description text view under a RelativeLayout root. Both inflate
 * overloads build the tree and hand it to bind. bind resolves the four children by id in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentRememberOptionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvTerminalService;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentRememberOptionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView rvTerminalService,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvTerminalService = rvTerminalService;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRememberOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRememberOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; if attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_remember_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberOptionSelectBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and tells the throw
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_terminal_service;
      RecyclerView rvTerminalService = ViewBindings.findChildViewById(rootView, id);
      if (rvTerminalService == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups. A root of another
      // type therefore fails with ClassCastException only once every child has been found.
      return new FragmentRememberOptionSelectBinding((RelativeLayout) rootView, btnBack,
          rvTerminalService, tvDesc, tvTitle);
    }
    // Example: if btn_back and rv_terminal_service are present but tv_desc is missing, id equals
    // R.id.tv_desc, tv_title is never checked, and the message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
