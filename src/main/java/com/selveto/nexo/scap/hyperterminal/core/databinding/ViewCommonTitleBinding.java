/*
 * Binds a shared title bar layout with a LinearLayout root holding a placeholder View, an
 * ImageView, and two TextViews held as btnQuickConfig and tvTitle. The inflate overloads inflate
 * that layout and call bind. bind finds back_placeholder, btn_back, btn_quick_config and tv_title
 * in that order. It returns a binding only when all four exist, and otherwise throws a
 * NullPointerException naming the first id not found.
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

public final class ViewCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class under back_placeholder is accepted.
   */
  @NonNull
  public final View backPlaceholder;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as TextView, so the view found under btn_quick_config must be a TextView or a
   * subclass of it. Any other class makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final TextView btnQuickConfig;

  @NonNull
  public final TextView tvTitle;

  private ViewCommonTitleBinding(@NonNull LinearLayout rootView, @NonNull View backPlaceholder,
      @NonNull ImageView btnBack, @NonNull TextView btnQuickConfig, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backPlaceholder = backPlaceholder;
    this.btnBack = btnBack;
    this.btnQuickConfig = btnQuickConfig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups stop at the first failure. If btn_back and tv_title are both missing,
    // back_placeholder is found, the break happens at btn_back, and the exception names
    // R.id.btn_back only.
    missingId: {
      id = R.id.back_placeholder;
      View backPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (backPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_quick_config;
      TextView btnQuickConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickConfig == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast requires the title layout root to
      // be a LinearLayout.
      return new ViewCommonTitleBinding((LinearLayout) rootView, backPlaceholder, btnBack,
          btnQuickConfig, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
