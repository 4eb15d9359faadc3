/*
 * Binds a popup layout whose FrameLayout root contains a HyperTerminalView and a WaveView from the
 * choosetarget views package. Either inflate overload inflates the popup layout and passes it to
 * bind. bind finds stv_terminals and then wave_view. It returns a binding only when both are
 * found, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalView;
import com.selveto.hyperterminal.core.choosetarget.views.WaveView;
import com.selveto.nexo.scap.hyperterminal.core.R;

public final class PopupChooseTargetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HyperTerminalView stvTerminals;

  @NonNull
  public final WaveView waveView;

  private PopupChooseTargetBinding(@NonNull FrameLayout rootView,
      @NonNull HyperTerminalView stvTerminals, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.stvTerminals = stvTerminals;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The explicit addView attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_choose_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseTargetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // findChildViewById is generic, so the declared type of each local decides the cast. A view
    // with the right id but a different class fails with a ClassCastException, not with the
    // missing-view exception thrown after this block.
    missingId: {
      id = R.id.stv_terminals;
      HyperTerminalView stvTerminals = ViewBindings.findChildViewById(rootView, id);
      if (stvTerminals == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the popup layout must have a FrameLayout at its top.
      return new PopupChooseTargetBinding((FrameLayout) rootView, stvTerminals, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
