/*
 * Binds the WAN settings fragment layout: a header with back button and title, five environment
 * radio buttons under one radio group, a bind-code image with a cover view and hint, a status
 * line, a list of bound terminals and an add button. The inflate overloads inflate the layout and
 * delegate to bind. bind requires all sixteen child IDs to be present. It checks them one by one
 * in a fixed order and reports the first missing one by its resource name in a
 * NullPointerException. The root is expected to be a RelativeLayout.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentWanSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not looked up by ID but is the inflated
   * root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddTerminals;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivBindCode;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout llBindCode;

  /**
   * The five environment buttons are exposed separately from rgEnv, so callers can check or label
   * a single button without searching the group.
   */
  @NonNull
  public final RadioButton rbEnvDev;

  @NonNull
  public final RadioButton rbEnvPilot;

  @NonNull
  public final RadioButton rbEnvPreProd;

  @NonNull
  public final RadioButton rbEnvProd;

  @NonNull
  public final RadioButton rbEnvTest;

  @NonNull
  public final RadioGroup rgEnv;

  @NonNull
  public final RecyclerView rvBoundTerminals;

  @NonNull
  public final TextView tvScanCodeHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBindCodeCover;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeds, so no field is
   * ever null.
   */
  private FragmentWanSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddTerminals, @NonNull ImageButton btnBack, @NonNull ImageView ivBindCode,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout llBindCode,
      @NonNull RadioButton rbEnvDev, @NonNull RadioButton rbEnvPilot,
      @NonNull RadioButton rbEnvPreProd, @NonNull RadioButton rbEnvProd,
      @NonNull RadioButton rbEnvTest, @NonNull RadioGroup rgEnv,
      @NonNull RecyclerView rvBoundTerminals, @NonNull TextView tvScanCodeHint,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View vBindCodeCover) {
    this.rootView = rootView;
    this.btnAddTerminals = btnAddTerminals;
    this.btnBack = btnBack;
    this.ivBindCode = ivBindCode;
    this.layoutHeader = layoutHeader;
    this.llBindCode = llBindCode;
    this.rbEnvDev = rbEnvDev;
    this.rbEnvPilot = rbEnvPilot;
    this.rbEnvPreProd = rbEnvPreProd;
    this.rbEnvProd = rbEnvProd;
    this.rbEnvTest = rbEnvTest;
    this.rgEnv = rgEnv;
    this.rvBoundTerminals = rvBoundTerminals;
    this.tvScanCodeHint = tvScanCodeHint;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vBindCodeCover = vBindCodeCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself, whatever attachToParent
    // says; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_wan_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWanSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block, and id keeps the failing ID for the
    // error message after it.
    missingId: {
      id = R.id.btn_add_terminals;
      Button btnAddTerminals = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTerminals == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_bind_code;
      ImageView ivBindCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCode == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_bind_code;
      LinearLayout llBindCode = ViewBindings.findChildViewById(rootView, id);
      if (llBindCode == null) {
        break missingId;
      }

      id = R.id.rb_env_dev;
      RadioButton rbEnvDev = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvDev == null) {
        break missingId;
      }

      id = R.id.rb_env_pilot;
      RadioButton rbEnvPilot = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvPilot == null) {
        break missingId;
      }

      id = R.id.rb_env_pre_prod;
      RadioButton rbEnvPreProd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvPreProd == null) {
        break missingId;
      }

      id = R.id.rb_env_prod;
      RadioButton rbEnvProd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvProd == null) {
        break missingId;
      }

      id = R.id.rb_env_test;
      RadioButton rbEnvTest = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvTest == null) {
        break missingId;
      }

      // The group is looked up after its five buttons. This order only decides which missing ID is
      // reported first, since all of them are required.
      id = R.id.rg_env;
      RadioGroup rgEnv = ViewBindings.findChildViewById(rootView, id);
      if (rgEnv == null) {
        break missingId;
      }

      id = R.id.rv_bound_terminals;
      RecyclerView rvBoundTerminals = ViewBindings.findChildViewById(rootView, id);
      if (rvBoundTerminals == null) {
        break missingId;
      }

      id = R.id.tv_scan_code_hint;
      TextView tvScanCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bind_code_cover;
      // The last lookup; passing it means all sixteen IDs were found.
      View vBindCodeCover = ViewBindings.findChildViewById(rootView, id);
      if (vBindCodeCover == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // RelativeLayout therefore throws ClassCastException at this point, not earlier.
      return new FragmentWanSettingsBinding((RelativeLayout) rootView, btnAddTerminals, btnBack,
          ivBindCode, layoutHeader, llBindCode, rbEnvDev, rbEnvPilot, rbEnvPreProd, rbEnvProd,
          rbEnvTest, rgEnv, rvBoundTerminals, tvScanCodeHint, tvStatus, tvTitle, vBindCodeCover);
    }
    // For example, if rg_env is absent, id still holds R.id.rg_env, so the message ends with its
    // full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
