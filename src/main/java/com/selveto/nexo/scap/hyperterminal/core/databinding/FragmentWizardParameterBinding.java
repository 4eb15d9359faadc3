/*
 * Inflates the parameter wizard layout, or wraps an existing view, and exposes its start button,
 * three LinearLayout sections, a progress block view and three text views. inflate always ends in
 * bind. bind finds each child by ID in a fixed order and throws on the first one that is absent,
 * so a returned instance has every field set. The root must be a RelativeLayout, because bind
 * casts it to that type.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentWizardParameterBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout layoutCompleted;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Declared as a plain View, so bind accepts any widget type under progress_block, and callers
   * that need a specific type must cast it themselves.
   */
  @NonNull
  public final View progressBlock;

  @NonNull
  public final TextView tvCompletedInfo;

  @NonNull
  public final TextView tvProgressTips;

  @NonNull
  public final TextView tvSkip;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private FragmentWizardParameterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout layoutCompleted, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutProgress, @NonNull View progressBlock,
      @NonNull TextView tvCompletedInfo, @NonNull TextView tvProgressTips,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layoutCompleted = layoutCompleted;
    this.layoutLoading = layoutLoading;
    this.layoutProgress = layoutProgress;
    this.progressBlock = progressBlock;
    this.tvCompletedInfo = tvCompletedInfo;
    this.tvProgressTips = tvProgressTips;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent if asked, so bind receives the new
   * layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentWizardParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardParameterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still naming that view. For example, if layout_loading
    // is missing, btn_start and layout_completed have already been found, id equals
    // R.id.layout_loading, and the five lookups after it are skipped.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layout_completed;
      LinearLayout layoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleted == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_block;
      View progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      id = R.id.tv_completed_info;
      TextView tvCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress_tips;
      TextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentWizardParameterBinding((RelativeLayout) rootView, btnStart,
          layoutCompleted, layoutLoading, layoutProgress, progressBlock, tvCompletedInfo,
          tvProgressTips, tvSkip);
    }
    // Resolves the integer ID to its package:type/entry name, so the NullPointerException names
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
