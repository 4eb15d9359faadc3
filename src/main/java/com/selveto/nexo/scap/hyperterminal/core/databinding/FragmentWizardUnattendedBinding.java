/*
 * Inflates the unattended wizard layout, or wraps an existing view, and exposes its back and done
 * controls, its option containers and its texts, plus three nested row bindings for included
 * setting rows. bind looks children up in a fixed order. When it finds a row view, it immediately
 * wraps it with that row's own binding class. A returned instance therefore has every outer view
 * and every nested binding in place, and the first failure stops the search with an exception.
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

public final class FragmentWizardUnattendedBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final LinearLayout layoutButtonStart;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout layoutScenarios;

  @NonNull
  public final LinearLayout panelOptions;

  /**
   * Holds a nested binding rather than a View. The child found under rowButtonStart is wrapped by
   * ItemSettingSwitchRowBinding.bind, so the row's inner views are reached through this object.
   */
  @NonNull
  public final ItemSettingSwitchRowBinding rowButtonStart;

  /**
   * rowProtocol and rowScenarios share the ItemSettingRowBinding type, but each one is a separate
   * instance over a different included view.
   */
  @NonNull
  public final ItemSettingRowBinding rowProtocol;

  @NonNull
  public final ItemSettingRowBinding rowScenarios;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind once every outer lookup and nested bind has succeeded.
   */
  private FragmentWizardUnattendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnDone,
      @NonNull LinearLayout layoutButtonStart, @NonNull LinearLayout layoutProtocol,
      @NonNull LinearLayout layoutScenarios, @NonNull LinearLayout panelOptions,
      @NonNull ItemSettingSwitchRowBinding rowButtonStart,
      @NonNull ItemSettingRowBinding rowProtocol,
      @NonNull ItemSettingRowBinding rowScenarios, @NonNull ScrollView scrollArea,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.layoutButtonStart = layoutButtonStart;
    this.layoutProtocol = layoutProtocol;
    this.layoutScenarios = layoutScenarios;
    this.panelOptions = panelOptions;
    this.rowButtonStart = rowButtonStart;
    this.rowProtocol = rowProtocol;
    this.rowScenarios = rowScenarios;
    this.scrollArea = scrollArea;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardUnattendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent by hand, so bind receives the
   * layout root. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWizardUnattendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_unattended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; the cast before construction throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentWizardUnattendedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each outer lookup so that a break leaves it naming the missing view. For
    // example, if layoutProtocol is absent, the fourth lookup breaks with id equal to
    // R.id.layoutProtocol, and none of the three rows is bound.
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

      id = R.id.layoutButtonStart;
      LinearLayout layoutButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStart == null) {
        break missingId;
      }

      id = R.id.layoutProtocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layoutScenarios;
      LinearLayout layoutScenarios = ViewBindings.findChildViewById(rootView, id);
      if (layoutScenarios == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      LinearLayout panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.rowButtonStart;
      View rowButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (rowButtonStart == null) {
        break missingId;
      }
      // The nested bind runs right after its outer lookup and before scrollArea, tvSubtitle and
      // tvTitle are checked. Any exception it throws for a view missing inside the row comes from
      // ItemSettingSwitchRowBinding, and this method's own message is not built.
      ItemSettingSwitchRowBinding binding_rowButtonStart = ItemSettingSwitchRowBinding.bind(rowButtonStart);

      id = R.id.rowProtocol;
      View rowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rowProtocol == null) {
        break missingId;
      }
      // The protocol and scenarios rows are bound with the same class, so a missing inner view in
      // either one surfaces from ItemSettingRowBinding.bind.
      ItemSettingRowBinding binding_rowProtocol = ItemSettingRowBinding.bind(rowProtocol);

      id = R.id.rowScenarios;
      View rowScenarios = ViewBindings.findChildViewById(rootView, id);
      if (rowScenarios == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowScenarios = ItemSettingRowBinding.bind(rowScenarios);

      id = R.id.scrollArea;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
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

      // Reached only when all twelve outer lookups have found views and all three nested binds
      // have returned.
      return new FragmentWizardUnattendedBinding((ConstraintLayout) rootView, btnBack, btnDone,
          layoutButtonStart, layoutProtocol, layoutScenarios, panelOptions, binding_rowButtonStart,
          binding_rowProtocol, binding_rowScenarios, scrollArea, tvSubtitle, tvTitle);
    }
    // Resolves the failing outer ID to its package:type/entry name for the exception message.
    // Failures inside the rows never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
