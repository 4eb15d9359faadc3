/*
 * Ties the layout fragment_wizard_usage_mode to typed fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by ID, wraps the three usage-mode rows in ItemUsageModeBinding, and passes
 * everything to the private constructor. An instance's fields never change after construction, and
 * a missing view throws instead of leaving a null field.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentWizardUsageModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three rows is held as a nested ItemUsageModeBinding built from the found child
   * view rather than as a raw View, so callers reach the row's own children through it.
   */
  @NonNull
  public final ItemUsageModeBinding itemEcr;

  @NonNull
  public final ItemUsageModeBinding itemMdb;

  @NonNull
  public final ItemUsageModeBinding itemStandalone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private FragmentWizardUsageModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemUsageModeBinding itemEcr, @NonNull ItemUsageModeBinding itemMdb,
      @NonNull ItemUsageModeBinding itemStandalone, @NonNull ImageView ivLogo,
      @NonNull View titleBar, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemEcr = itemEcr;
    this.itemMdb = itemMdb;
    this.itemStandalone = itemStandalone;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardUsageModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardUsageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; a true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wizard_usage_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardUsageModeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a failed lookup breaks out with the error naming exactly that
    // view; lookups run in a fixed order and stop at the first missing one.
    missingId: {
      id = R.id.itemEcr;
      View itemEcr = ViewBindings.findChildViewById(rootView, id);
      if (itemEcr == null) {
        break missingId;
      }
      ItemUsageModeBinding binding_itemEcr = ItemUsageModeBinding.bind(itemEcr);

      id = R.id.itemMdb;
      View itemMdb = ViewBindings.findChildViewById(rootView, id);
      if (itemMdb == null) {
        break missingId;
      }
      ItemUsageModeBinding binding_itemMdb = ItemUsageModeBinding.bind(itemMdb);

      id = R.id.itemStandalone;
      View itemStandalone = ViewBindings.findChildViewById(rootView, id);
      if (itemStandalone == null) {
        break missingId;
      }
      ItemUsageModeBinding binding_itemStandalone = ItemUsageModeBinding.bind(itemStandalone);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after every lookup has already succeeded.
      return new FragmentWizardUsageModeBinding((ConstraintLayout) rootView, binding_itemEcr,
          binding_itemMdb, binding_itemStandalone, ivLogo, titleBar, tvSkip, tvTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing tv_skip is
    // reported under the entry tv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
