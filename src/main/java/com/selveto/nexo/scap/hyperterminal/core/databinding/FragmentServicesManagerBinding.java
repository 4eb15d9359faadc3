/*
 * Binds the views of the fragment_services_manager layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout, optionally adds it
 * to a parent, and hands the result to bind. bind looks up each required id in a fixed order and
 * throws on the first one that is absent. Three rows are not stored as views but wrapped by
 * ItemSettingRowBinding.bind, so callers reach them through that binding. An instance cannot
 * change once built, since every field is final.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * Only bind calls the private constructor, so every instance holds a non-null entry for each
 * required id.
 */
public final class FragmentServicesManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root; bind casts rootView for this field and again
   * for the constructor's first argument.
   */
  @NonNull
  public final LinearLayout itemListRoot;

  @NonNull
  public final LinearLayout layoutAllServices;

  @NonNull
  public final LinearLayout layoutOtherServices;

  @NonNull
  public final LinearLayout layoutServiceList;

  /**
   * Holds the binding built from the row_remember_mode view, not the view itself;
   * rowTargetTerminal and tvClearAll work the same way.
   */
  @NonNull
  public final ItemSettingRowBinding rowRememberMode;

  @NonNull
  public final ItemSettingRowBinding rowTargetTerminal;

  @NonNull
  public final ScrollView scrollViewContent;

  /**
   * Despite the tv prefix this is a row binding, so its content is reached through
   * ItemSettingRowBinding rather than as a TextView.
   */
  @NonNull
  public final ItemSettingRowBinding tvClearAll;

  @NonNull
  public final TextView tvOtherServicesTitle;

  @NonNull
  public final TextView tvRememberModeDescription;

  private FragmentServicesManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemListRoot, @NonNull LinearLayout layoutAllServices,
      @NonNull LinearLayout layoutOtherServices, @NonNull LinearLayout layoutServiceList,
      @NonNull ItemSettingRowBinding rowRememberMode,
      @NonNull ItemSettingRowBinding rowTargetTerminal, @NonNull ScrollView scrollViewContent,
      @NonNull ItemSettingRowBinding tvClearAll, @NonNull TextView tvOtherServicesTitle,
      @NonNull TextView tvRememberModeDescription) {
    this.rootView = rootView;
    this.itemListRoot = itemListRoot;
    this.layoutAllServices = layoutAllServices;
    this.layoutOtherServices = layoutOtherServices;
    this.layoutServiceList = layoutServiceList;
    this.rowRememberMode = rowRememberMode;
    this.rowTargetTerminal = rowTargetTerminal;
    this.scrollViewContent = scrollViewContent;
    this.tvClearAll = tvClearAll;
    this.tvOtherServicesTitle = tvOtherServicesTitle;
    this.tvRememberModeDescription = tvRememberModeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so parent here only supplies
    // layout params; parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_services_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesManagerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as the item list root; a root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout itemListRoot = (LinearLayout) rootView;

      id = R.id.layout_all_services;
      // findChildViewById returns null when no view under the root has the id; each lookup below
      // repeats this check in field order, so the error names only the first missing id.
      LinearLayout layoutAllServices = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllServices == null) {
        break missingId;
      }

      id = R.id.layout_other_services;
      LinearLayout layoutOtherServices = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherServices == null) {
        break missingId;
      }

      id = R.id.layout_service_list;
      LinearLayout layoutServiceList = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceList == null) {
        break missingId;
      }

      id = R.id.row_remember_mode;
      View rowRememberMode = ViewBindings.findChildViewById(rootView, id);
      if (rowRememberMode == null) {
        break missingId;
      }
      // The found row is wrapped at once; should this nested bind throw, the ids after it are
      // never looked up.
      ItemSettingRowBinding binding_rowRememberMode = ItemSettingRowBinding.bind(rowRememberMode);

      id = R.id.row_target_terminal;
      View rowTargetTerminal = ViewBindings.findChildViewById(rootView, id);
      if (rowTargetTerminal == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowTargetTerminal = ItemSettingRowBinding.bind(rowTargetTerminal);

      id = R.id.scroll_view_content;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      View tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_tvClearAll = ItemSettingRowBinding.bind(tvClearAll);

      id = R.id.tv_other_services_title;
      TextView tvOtherServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherServicesTitle == null) {
        break missingId;
      }

      id = R.id.tv_remember_mode_description;
      TextView tvRememberModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberModeDescription == null) {
        break missingId;
      }

      // Reached only once every id has been found, so each constructor argument is non-null.
      return new FragmentServicesManagerBinding((LinearLayout) rootView, itemListRoot,
          layoutAllServices, layoutOtherServices, layoutServiceList, binding_rowRememberMode,
          binding_rowTargetTerminal, scrollViewContent, binding_tvClearAll, tvOtherServicesTitle,
          tvRememberModeDescription);
    }
    // getResourceName turns the saved id into a package:type/entry name; for example, a missing
    // layout_other_services yields "Missing required view with ID:
    // <package>:id/layout_other_services".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that lacks one of these ids fails at bind time
    // instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
