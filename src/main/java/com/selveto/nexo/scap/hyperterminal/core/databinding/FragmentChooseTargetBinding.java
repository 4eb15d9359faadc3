/*
 * Binds the views of the fragment_choose_target layout: a ConstraintLayout root with header
 * buttons, a hint row, titles, a RecyclerView of terminals, and the custom HyperTerminalView and
 * WaveView. inflate always inflates detached and passes the root to bind, which looks up the
 * children by id in a fixed order. Thirteen children are required and three containers are
 * optional. A missing required child aborts with a NullPointerException naming its id, while a
 * missing optional one is stored as null.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalView;
import com.selveto.hyperterminal.core.choosetarget.views.WaveView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentChooseTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnBluetooth;

  @NonNull
  public final ImageView btnSettings;

  /**
   * May be null: bind stores whatever the lookup returns without checking, so callers must test it
   * before use.
   */
  @Nullable
  public final LinearLayout centerContainer;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHint;

  /**
   * May be null for the same reason as centerContainer.
   */
  @Nullable
  public final LinearLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView rvTerminals;

  @NonNull
  public final HyperTerminalView stvTerminals;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * May be null; bind does not check it.
   */
  @Nullable
  public final FrameLayout visualContainer;

  @NonNull
  public final WaveView waveView;

  private FragmentChooseTargetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageButton btnBack, @NonNull ImageView btnBluetooth, @NonNull ImageView btnSettings,
      @Nullable LinearLayout centerContainer, @NonNull ImageView ivHintIcon,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutHint,
      @Nullable LinearLayout layoutTitleContainer, @NonNull RecyclerView rvTerminals,
      @NonNull HyperTerminalView stvTerminals, @NonNull TextView tvHint,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @Nullable FrameLayout visualContainer,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnBluetooth = btnBluetooth;
    this.btnSettings = btnSettings;
    this.centerContainer = centerContainer;
    this.ivHintIcon = ivHintIcon;
    this.layoutHeader = layoutHeader;
    this.layoutHint = layoutHint;
    this.layoutTitleContainer = layoutTitleContainer;
    this.rvTerminals = rvTerminals;
    this.stvTerminals = stvTerminals;
    this.tvHint = tvHint;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.visualContainer = visualContainer;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params, then attaches by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTargetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below;
    // centerContainer, layoutTitleContainer and visualContainer are optional.
    int id;
    // Lookups run in field order and the first missing required view is the one reported; for
    // example, with both btn_add and wave_view absent, the error names btn_add.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bluetooth;
      ImageView btnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetooth == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // Optional: no break follows, and id is reassigned before the next check, so an error
      // message never names center_container.
      id = R.id.center_container;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      // Also optional and unchecked; a null here is passed straight to the constructor.
      id = R.id.layout_title_container;
      LinearLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvTerminals;
      RecyclerView rvTerminals = ViewBindings.findChildViewById(rootView, id);
      if (rvTerminals == null) {
        break missingId;
      }

      id = R.id.stv_terminals;
      HyperTerminalView stvTerminals = ViewBindings.findChildViewById(rootView, id);
      if (stvTerminals == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last optional lookup, so visualContainer may be null in the binding.
      id = R.id.visual_container;
      FrameLayout visualContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the three
      // optional arguments may be null here.
      return new FragmentChooseTargetBinding((ConstraintLayout) rootView, btnAdd, btnBack,
          btnBluetooth, btnSettings, centerContainer, ivHintIcon, layoutHeader, layoutHint,
          layoutTitleContainer, rvTerminals, stvTerminals, tvHint, tvSubtitle, tvTitle,
          visualContainer, waveView);
    }
    // id still holds the last required lookup that failed, and getResourceName turns it into
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
