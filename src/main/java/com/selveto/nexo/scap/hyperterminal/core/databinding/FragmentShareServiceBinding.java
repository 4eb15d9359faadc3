/*
 * Holds typed references to the views of the share-service fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the new view to
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only when
 * every one is found. The first missing child ends the lookup and is reported by its resource name
 * in a NullPointerException. The root must be a LinearLayout, and it is stored twice: once as the
 * value of getRoot and once as itemListRoot.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentShareServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxCastingService;

  @NonNull
  public final CheckBox checkboxLocalService;

  @NonNull
  public final LinearLayout itemListRoot;

  @NonNull
  public final LinearLayout layoutCastingSettings;

  @NonNull
  public final LinearLayout layoutLocalServiceCheckbox;

  @NonNull
  public final LinearLayout layoutServiceList;

  @NonNull
  public final LinearLayout layoutServicePanel;

  @NonNull
  public final ScrollView scrollViewServices;

  private FragmentShareServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxCastingService, @NonNull CheckBox checkboxLocalService,
      @NonNull LinearLayout itemListRoot, @NonNull LinearLayout layoutCastingSettings,
      @NonNull LinearLayout layoutLocalServiceCheckbox, @NonNull LinearLayout layoutServiceList,
      @NonNull LinearLayout layoutServicePanel, @NonNull ScrollView scrollViewServices) {
    this.rootView = rootView;
    this.checkboxCastingService = checkboxCastingService;
    this.checkboxLocalService = checkboxLocalService;
    this.itemListRoot = itemListRoot;
    this.layoutCastingSettings = layoutCastingSettings;
    this.layoutLocalServiceCheckbox = layoutLocalServiceCheckbox;
    this.layoutServiceList = layoutServiceList;
    this.layoutServicePanel = layoutServicePanel;
    this.scrollViewServices = scrollViewServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is inflated with no parent to supply its
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so the call returns
    // the layout's own root rather than the parent, and bind runs on that root.
    View root = inflater.inflate(R.layout.fragment_share_service, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // code after the block can name that view; only a complete set of matches reaches the return.
    missingId: {
      id = R.id.checkbox_casting_service;
      CheckBox checkboxCastingService = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCastingService == null) {
        break missingId;
      }

      id = R.id.checkbox_local_service;
      CheckBox checkboxLocalService = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLocalService == null) {
        break missingId;
      }

      // This view is not looked up by ID; it is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout itemListRoot = (LinearLayout) rootView;

      id = R.id.layout_casting_settings;
      LinearLayout layoutCastingSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutCastingSettings == null) {
        break missingId;
      }

      id = R.id.layout_local_service_checkbox;
      LinearLayout layoutLocalServiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalServiceCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_service_list;
      LinearLayout layoutServiceList = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceList == null) {
        break missingId;
      }

      id = R.id.layout_service_panel;
      LinearLayout layoutServicePanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutServicePanel == null) {
        break missingId;
      }

      id = R.id.scroll_view_services;
      ScrollView scrollViewServices = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewServices == null) {
        break missingId;
      }

      return new FragmentShareServiceBinding((LinearLayout) rootView, checkboxCastingService,
          checkboxLocalService, itemListRoot, layoutCastingSettings, layoutLocalServiceCheckbox,
          layoutServiceList, layoutServicePanel, scrollViewServices);
    }
    // For example, if layout_service_list is absent, id still holds R.id.layout_service_list, and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
