/*
 * Inflates the preferences wizard layout, or wraps an existing view, and gives typed access to its
 * back and done controls, its list and radar option rows with their images and check marks, and
 * its services panel and text views. The inflate overloads delegate to bind. bind searches for the
 * thirteen children in a fixed order and either returns a fully populated instance or throws,
 * naming the first ID it could not find. Fields are final and are set once by the private
 * constructor.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentWizardPreferencesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView imgListView;

  @NonNull
  public final ImageView imgRadarView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final ImageView ivCheckRadar;

  @NonNull
  public final LinearLayout optionListView;

  @NonNull
  public final LinearLayout optionRadarView;

  @NonNull
  public final LinearLayout panelServices;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final TextView tvServicesDisplay;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, whose checks guarantee that no argument is null.
   */
  private FragmentWizardPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnDone, @NonNull ImageView imgListView,
      @NonNull ImageView imgRadarView, @NonNull ImageView ivCheckList,
      @NonNull ImageView ivCheckRadar, @NonNull LinearLayout optionListView,
      @NonNull LinearLayout optionRadarView, @NonNull LinearLayout panelServices,
      @NonNull ScrollView scrollArea, @NonNull TextView tvServicesDisplay,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.imgListView = imgListView;
    this.imgRadarView = imgRadarView;
    this.ivCheckList = ivCheckList;
    this.ivCheckRadar = ivCheckRadar;
    this.optionListView = optionListView;
    this.optionRadarView = optionRadarView;
    this.panelServices = panelServices;
    this.scrollArea = scrollArea;
    this.tvServicesDisplay = tvServicesDisplay;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; layout params for the root then come only from
   * whatever container the caller later adds it to.
   */
  @NonNull
  public static FragmentWizardPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params and always inflates with attach set to
   * false. It then calls addView itself, so the view handed to bind is this layout's root and not
   * the parent. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentWizardPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout, or the cast before
   * construction throws ClassCastException.
   */
  @NonNull
  public static FragmentWizardPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view. For
    // example, if iv_check_list is absent, the first four lookups succeed, the fifth breaks with
    // id equal to R.id.iv_check_list, and the remaining eight are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // IDs here mix snake case, such as img_list_view, with camel case, such as btnBack, while
      // the fields are all camel case, so a field name is not a reliable guide to its ID.
      id = R.id.img_list_view;
      ImageView imgListView = ViewBindings.findChildViewById(rootView, id);
      if (imgListView == null) {
        break missingId;
      }

      id = R.id.img_radar_view;
      ImageView imgRadarView = ViewBindings.findChildViewById(rootView, id);
      if (imgRadarView == null) {
        break missingId;
      }

      id = R.id.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      id = R.id.iv_check_radar;
      ImageView ivCheckRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckRadar == null) {
        break missingId;
      }

      id = R.id.option_list_view;
      LinearLayout optionListView = ViewBindings.findChildViewById(rootView, id);
      if (optionListView == null) {
        break missingId;
      }

      id = R.id.option_radar_view;
      LinearLayout optionRadarView = ViewBindings.findChildViewById(rootView, id);
      if (optionRadarView == null) {
        break missingId;
      }

      id = R.id.panelServices;
      LinearLayout panelServices = ViewBindings.findChildViewById(rootView, id);
      if (panelServices == null) {
        break missingId;
      }

      id = R.id.scrollArea;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.tvServicesDisplay;
      TextView tvServicesDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesDisplay == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every one of the thirteen lookups has returned a view.
      return new FragmentWizardPreferencesBinding((ConstraintLayout) rootView, btnBack, btnDone,
          imgListView, imgRadarView, ivCheckList, ivCheckRadar, optionListView, optionRadarView,
          panelServices, scrollArea, tvServicesDisplay, tvSubtitle, tvTitle);
    }
    // Resolves the failing ID to its package:type/entry name, so the exception message identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
