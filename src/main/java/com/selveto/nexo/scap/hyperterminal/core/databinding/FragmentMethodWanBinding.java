/*
 * Collects the views of the fragment_method_wan layout into public final fields: a Button, a
 * CheckBox, an ImageView, a LinearLayout, five RadioButtons, a RadioGroup, a RecyclerView, two
 * TextViews and a plain View, plus the root LinearLayout, which is also exposed as
 * contentContainer. Callers obtain an instance through inflate or bind; bind checks the fifteen
 * required ids one after another, throws on the first one not found and passes the full set to the
 * private constructor. The binding holds references only and adds no behaviour to the views.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodWanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddTerminals;

  @NonNull
  public final CheckBox checkboxWan;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivBindCode;

  @NonNull
  public final LinearLayout llBindCode;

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
  public final View vBindCodeCover;

  /**
   * Stores the sixteen references as given; bind is its only caller, so rootView and
   * contentContainer always arrive as the same object.
   */
  private FragmentMethodWanBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTerminals,
      @NonNull CheckBox checkboxWan, @NonNull LinearLayout contentContainer,
      @NonNull ImageView ivBindCode, @NonNull LinearLayout llBindCode,
      @NonNull RadioButton rbEnvDev, @NonNull RadioButton rbEnvPilot,
      @NonNull RadioButton rbEnvPreProd, @NonNull RadioButton rbEnvProd,
      @NonNull RadioButton rbEnvTest, @NonNull RadioGroup rgEnv,
      @NonNull RecyclerView rvBoundTerminals, @NonNull TextView tvScanCodeHint,
      @NonNull TextView tvStatus, @NonNull View vBindCodeCover) {
    this.rootView = rootView;
    this.btnAddTerminals = btnAddTerminals;
    this.checkboxWan = checkboxWan;
    this.contentContainer = contentContainer;
    this.ivBindCode = ivBindCode;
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
    this.vBindCodeCover = vBindCodeCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static FragmentMethodWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here rather than by the inflater, which receives false; a true flag
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentMethodWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_method_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodWanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fifteen lookups run in field order; id holds the id being searched, so a break reports
    // exactly the first absent view and skips the rest.
    missingId: {
      id = R.id.btn_add_terminals;
      // findChildViewById is generic, so the result is cast to the declared widget type on
      // assignment; an id bound to another widget type in the layout throws ClassCastException
      // rather than breaking out.
      Button btnAddTerminals = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTerminals == null) {
        break missingId;
      }

      id = R.id.checkbox_wan;
      CheckBox checkboxWan = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWan == null) {
        break missingId;
      }

      // The root itself doubles as contentContainer; the cast needs the layout root to be a
      // LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.iv_bind_code;
      ImageView ivBindCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCode == null) {
        break missingId;
      }

      id = R.id.ll_bind_code;
      LinearLayout llBindCode = ViewBindings.findChildViewById(rootView, id);
      if (llBindCode == null) {
        break missingId;
      }

      // Each radio button is found from the root, not through rgEnv, so bind does not check that
      // they sit inside that group.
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

      id = R.id.v_bind_code_cover;
      // Typed as plain View, so any widget carrying v_bind_code_cover is accepted.
      View vBindCodeCover = ViewBindings.findChildViewById(rootView, id);
      if (vBindCodeCover == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentMethodWanBinding((LinearLayout) rootView, btnAddTerminals, checkboxWan,
          contentContainer, ivBindCode, llBindCode, rbEnvDev, rbEnvPilot, rbEnvPreProd, rbEnvProd,
          rbEnvTest, rgEnv, rvBoundTerminals, tvScanCodeHint, tvStatus, vBindCodeCover);
    }
    // Converts the int id to its package:type/entry name for the message, e.g.
    // <package>:id/tv_status if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
