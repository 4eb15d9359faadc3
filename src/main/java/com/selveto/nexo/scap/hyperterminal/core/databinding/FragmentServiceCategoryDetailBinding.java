/*
 * Gives typed, final fields for the fragment_service_category_detail layout: the LinearLayout
 * root, stored twice, plus a LinearLayout and a ScrollView found by id. Both inflate overloads
 * build the tree and pass it to bind. bind resolves both children and throws a
 * NullPointerException naming the first missing id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentServiceCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind stores the cast root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout itemListRoot;

  @NonNull
  public final LinearLayout layoutServiceList;

  @NonNull
  public final ScrollView scrollViewServices;

  private FragmentServiceCategoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemListRoot, @NonNull LinearLayout layoutServiceList,
      @NonNull ScrollView scrollViewServices) {
    this.rootView = rootView;
    this.itemListRoot = itemListRoot;
    this.layoutServiceList = layoutServiceList;
    this.scrollViewServices = scrollViewServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a true attachToParent calls addView on parent, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_service_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCategoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either child is searched.
      LinearLayout itemListRoot = (LinearLayout) rootView;

      id = R.id.layout_service_list;
      LinearLayout layoutServiceList = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceList == null) {
        break missingId;
      }

      id = R.id.scroll_view_services;
      ScrollView scrollViewServices = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewServices == null) {
        break missingId;
      }

      return new FragmentServiceCategoryDetailBinding((LinearLayout) rootView, itemListRoot,
          layoutServiceList, scrollViewServices);
    }
    // Example: if layout_service_list is found but scroll_view_services is not, id holds
    // R.id.scroll_view_services and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
