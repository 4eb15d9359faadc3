/*
 * Binds the views of the fragment_hyper_terminal layout, including two custom view classes,
 * HyperTerminalView and WaveView, into final fields. The inflate overloads create the tree and end
 * in bind, which looks up IDs under the root in a fixed order. bind stops and throws at the first
 * required view that is missing, and otherwise passes every reference to the private constructor.
 * Four container views are optional and may stay null; the other fields are non-null after a
 * successful bind.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentHyperTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBluetooth;

  @NonNull
  public final ImageView btnSettings;

  /**
   * Optional: null when the inflated layout has no custom_view_container, so callers must check it
   * before adding views to it.
   */
  @Nullable
  public final FrameLayout customViewContainer;

  /**
   * Optional header container; null when absent from the layout.
   */
  @Nullable
  public final ConstraintLayout layoutHeader;

  @Nullable
  public final LinearLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView rvTerminals;

  /**
   * Custom HyperTerminalView; a view of another class under stv_terminals makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final HyperTerminalView stvTerminals;

  @Nullable
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Custom WaveView under wave_view, required like stvTerminals and checked the same way.
   */
  @NonNull
  public final WaveView waveView;

  private FragmentHyperTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull ImageView btnBluetooth, @NonNull ImageView btnSettings,
      @Nullable FrameLayout customViewContainer, @Nullable ConstraintLayout layoutHeader,
      @Nullable LinearLayout layoutTitleContainer, @NonNull RecyclerView rvTerminals,
      @NonNull HyperTerminalView stvTerminals, @Nullable LinearLayout titleContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBluetooth = btnBluetooth;
    this.btnSettings = btnSettings;
    this.customViewContainer = customViewContainer;
    this.layoutHeader = layoutHeader;
    this.layoutTitleContainer = layoutTitleContainer;
    this.rvTerminals = rvTerminals;
    this.stvTerminals = stvTerminals;
    this.titleContainer = titleContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHyperTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentHyperTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while returning the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_hyper_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHyperTerminalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // Each required lookup breaks out of this block on null. Example: if btn_settings is missing,
    // btn_add and btn_bluetooth pass, id is left at R.id.btn_settings, and the thrown message
    // names it.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      // custom_view_container, layout_header and layout_title_container are looked up with no null
      // check, so their absence never stops binding.
      id = R.id.custom_view_container;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_title_container;
      LinearLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);

      // This ID is camelCase, unlike the others here, and must match the layout's ID exactly.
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

      // A separate optional ID from layout_title_container; either may be null on its own.
      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all eight required views were found; the four optional ones are passed
      // as found.
      return new FragmentHyperTerminalBinding((ConstraintLayout) rootView, btnAdd, btnBluetooth,
          btnSettings, customViewContainer, layoutHeader, layoutTitleContainer, rvTerminals,
          stvTerminals, titleContainer, tvSubtitle, tvTitle, waveView);
    }
    // Only reached by a break, so id names the first missing required view and getResourceName
    // gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
