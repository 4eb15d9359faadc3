/*
 * Binds the fragment_setting_history layout: a ConstraintLayout root holding a nested title
 * section, a RecyclerView and a Space. The inflate overloads inflate the layout and pass it to
 * bind. bind resolves the three ids in order and throws, naming the first one that is absent. The
 * title section is wrapped by ViewCommonTitleBinding.bind rather than kept as a view.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentSettingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of the root; this field and the private root point at the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemListRoot;

  /**
   * A nested binding built from the layout_top view, not the view itself.
   */
  @NonNull
  public final ViewCommonTitleBinding layoutTop;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final Space spaceHistory;

  private FragmentSettingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemListRoot, @NonNull ViewCommonTitleBinding layoutTop,
      @NonNull RecyclerView rvHistory, @NonNull Space spaceHistory) {
    this.rootView = rootView;
    this.itemListRoot = itemListRoot;
    this.layoutTop = layoutTop;
    this.rvHistory = rvHistory;
    this.spaceHistory = spaceHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately with
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means that a root of any other type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout itemListRoot = (ConstraintLayout) rootView;

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Built before rv_history is looked up, so a failure inside this nested bind stops the
      // remaining lookups.
      ViewCommonTitleBinding binding_layoutTop = ViewCommonTitleBinding.bind(layoutTop);

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.space_history;
      Space spaceHistory = ViewBindings.findChildViewById(rootView, id);
      if (spaceHistory == null) {
        break missingId;
      }

      return new FragmentSettingHistoryBinding((ConstraintLayout) rootView, itemListRoot,
          binding_layoutTop, rvHistory, spaceHistory);
    }
    // If rv_history is absent, for example, id still holds that id from the assignment just before
    // the break, so the message names rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
