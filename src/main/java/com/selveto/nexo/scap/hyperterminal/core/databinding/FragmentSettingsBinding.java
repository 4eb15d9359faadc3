/*
 * Binds the fragment_settings layout to twenty-four public final fields: a back button, three
 * check boxes, a GridLayout, twelve LinearLayout sections, a RecyclerView, a NestedScrollView,
 * four text views and the root again as rootLayout. Every field is a plain view; none is wrapped
 * in a nested binding. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the ids one by one in field order and throws on the first missing one, so instances
 * exist only when every view was found.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * Instances come only from bind through the private constructor, so a caller holding one can rely
 * on all twenty-four public views being non-null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; rootLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CheckBox checkboxAuthentication;

  @NonNull
  public final CheckBox checkboxKiosk;

  @NonNull
  public final CheckBox checkboxProvider;

  @NonNull
  public final GridLayout gridCapability;

  @NonNull
  public final LinearLayout layoutAuthentication;

  @NonNull
  public final LinearLayout layoutBtParam;

  @NonNull
  public final LinearLayout layoutCastSetting;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutKiosk;

  @NonNull
  public final LinearLayout layoutProvider;

  @NonNull
  public final LinearLayout layoutRememberCard;

  @NonNull
  public final LinearLayout layoutRememberTitle;

  @NonNull
  public final LinearLayout layoutUnattendedMode;

  @NonNull
  public final LinearLayout layoutWanParam;

  @NonNull
  public final LinearLayout layoutWifiParam;

  /**
   * Not looked up by id: bind sets it to the root itself, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRememberOptions;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvChannelValue;

  @NonNull
  public final TextView tvForgetAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnattendedModeValue;

  /**
   * Arguments follow the field order, and many share a type (twelve LinearLayouts, three
   * CheckBoxes, four TextViews). A swapped pair would still compile, so this list and the call in
   * bind must stay aligned by hand.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CheckBox checkboxAuthentication,
      @NonNull CheckBox checkboxKiosk, @NonNull CheckBox checkboxProvider,
      @NonNull GridLayout gridCapability, @NonNull LinearLayout layoutAuthentication,
      @NonNull LinearLayout layoutBtParam, @NonNull LinearLayout layoutCastSetting,
      @NonNull LinearLayout layoutChannel, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutKiosk, @NonNull LinearLayout layoutProvider,
      @NonNull LinearLayout layoutRememberCard, @NonNull LinearLayout layoutRememberTitle,
      @NonNull LinearLayout layoutUnattendedMode, @NonNull LinearLayout layoutWanParam,
      @NonNull LinearLayout layoutWifiParam, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvRememberOptions, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvChannelValue, @NonNull TextView tvForgetAll, @NonNull TextView tvTitle,
      @NonNull TextView tvUnattendedModeValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkboxAuthentication = checkboxAuthentication;
    this.checkboxKiosk = checkboxKiosk;
    this.checkboxProvider = checkboxProvider;
    this.gridCapability = gridCapability;
    this.layoutAuthentication = layoutAuthentication;
    this.layoutBtParam = layoutBtParam;
    this.layoutCastSetting = layoutCastSetting;
    this.layoutChannel = layoutChannel;
    this.layoutHeader = layoutHeader;
    this.layoutKiosk = layoutKiosk;
    this.layoutProvider = layoutProvider;
    this.layoutRememberCard = layoutRememberCard;
    this.layoutRememberTitle = layoutRememberTitle;
    this.layoutUnattendedMode = layoutUnattendedMode;
    this.layoutWanParam = layoutWanParam;
    this.layoutWifiParam = layoutWifiParam;
    this.rootLayout = rootLayout;
    this.rvRememberOptions = rvRememberOptions;
    this.scrollContent = scrollContent;
    this.tvChannelValue = tvChannelValue;
    this.tvForgetAll = tvForgetAll;
    this.tvTitle = tvTitle;
    this.tvUnattendedModeValue = tvUnattendedModeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root then gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root that bind expects, not
    // the parent. Attaching, when asked, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order from here; the first id not found under the root ends the block
      // and is the one reported.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkbox_authentication;
      CheckBox checkboxAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAuthentication == null) {
        break missingId;
      }

      id = R.id.checkbox_kiosk;
      CheckBox checkboxKiosk = ViewBindings.findChildViewById(rootView, id);
      if (checkboxKiosk == null) {
        break missingId;
      }

      id = R.id.checkbox_provider;
      CheckBox checkboxProvider = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProvider == null) {
        break missingId;
      }

      id = R.id.grid_capability;
      // findChildViewById is generic, so the type is checked by the implicit cast at this
      // assignment; a view of another class under this id throws ClassCastException here rather
      // than being reported as missing.
      GridLayout gridCapability = ViewBindings.findChildViewById(rootView, id);
      if (gridCapability == null) {
        break missingId;
      }

      id = R.id.layout_authentication;
      LinearLayout layoutAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthentication == null) {
        break missingId;
      }

      id = R.id.layout_bt_param;
      LinearLayout layoutBtParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtParam == null) {
        break missingId;
      }

      id = R.id.layout_cast_setting;
      LinearLayout layoutCastSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutCastSetting == null) {
        break missingId;
      }

      id = R.id.layout_channel;
      LinearLayout layoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_kiosk;
      LinearLayout layoutKiosk = ViewBindings.findChildViewById(rootView, id);
      if (layoutKiosk == null) {
        break missingId;
      }

      id = R.id.layout_provider;
      LinearLayout layoutProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutProvider == null) {
        break missingId;
      }

      id = R.id.layout_remember_card;
      LinearLayout layoutRememberCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutRememberCard == null) {
        break missingId;
      }

      id = R.id.layout_remember_title;
      LinearLayout layoutRememberTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRememberTitle == null) {
        break missingId;
      }

      id = R.id.layout_unattended_mode;
      LinearLayout layoutUnattendedMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnattendedMode == null) {
        break missingId;
      }

      id = R.id.layout_wan_param;
      LinearLayout layoutWanParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutWanParam == null) {
        break missingId;
      }

      id = R.id.layout_wifi_param;
      LinearLayout layoutWifiParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiParam == null) {
        break missingId;
      }

      // The root cast comes only after seventeen lookups. A root that is not a ConstraintLayout
      // throws ClassCastException only once those ids are all found; a missing id among them is
      // reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_remember_options;
      RecyclerView rvRememberOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRememberOptions == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // The scroll container is looked up by id like any other child, because findChildViewById
      // searches the whole tree beneath the root, not just its direct children.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_channel_value;
      TextView tvChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelValue == null) {
        break missingId;
      }

      id = R.id.tv_forget_all;
      TextView tvForgetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unattended_mode_value;
      TextView tvUnattendedModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnattendedModeValue == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through rootLayout, so both
      // fields refer to one view.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnBack, checkboxAuthentication,
          checkboxKiosk, checkboxProvider, gridCapability, layoutAuthentication, layoutBtParam,
          layoutCastSetting, layoutChannel, layoutHeader, layoutKiosk, layoutProvider,
          layoutRememberCard, layoutRememberTitle, layoutUnattendedMode, layoutWanParam,
          layoutWifiParam, rootLayout, rvRememberOptions, scrollContent, tvChannelValue, tvForgetAll,
          tvTitle, tvUnattendedModeValue);
    }
    // For example, if every view up to tv_forget_all exists but that one is absent, id still holds
    // its id and the message names tv_forget_all; tv_title and tv_unattended_mode_value were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that drifts from these ids fails at bind time instead of leaving a
    // null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
