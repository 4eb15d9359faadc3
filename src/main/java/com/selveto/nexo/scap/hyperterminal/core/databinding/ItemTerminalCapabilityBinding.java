/*
 * Holds typed references to the views of the item_terminal_capability layout so callers can reach
 * them without repeated lookups. An instance comes either from inflate, which creates the layout
 * and passes its root to bind, or from bind called on a view that already has this layout. bind
 * resolves the seven child views by id in a fixed order and stops at the first one that is absent.
 * The constructor only stores what bind found, so every public field is non-null once an instance
 * exists.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemTerminalCapabilityBinding implements ViewBinding {
  /**
   * The root handed to bind; bind casts it to ConstraintLayout, so a root of another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cbContainer;

  @NonNull
  public final CheckBox cbEnabled;

  @NonNull
  public final LinearLayout layoutAbilityInfo;

  @NonNull
  public final TextView tvAbility;

  @NonNull
  public final TextView tvCapabilityTest;

  @NonNull
  public final TextView tvServiceId;

  @NonNull
  public final View viewDivider;

  private ItemTerminalCapabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cbContainer, @NonNull CheckBox cbEnabled,
      @NonNull LinearLayout layoutAbilityInfo, @NonNull TextView tvAbility,
      @NonNull TextView tvCapabilityTest, @NonNull TextView tvServiceId,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbContainer = cbContainer;
    this.cbEnabled = cbEnabled;
    this.layoutAbilityInfo = layoutAbilityInfo;
    this.tvAbility = tvAbility;
    this.tvCapabilityTest = tvCapabilityTest;
    this.tvServiceId = tvServiceId;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalCapabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout parameters from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalCapabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout parameters without adding the root
    // to it; the add is done separately below.
    View root = inflater.inflate(R.layout.item_terminal_capability, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalCapabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before testing the lookup, so a break leaves id naming the first
    // view not found. For example, if cb_container is found but cb_enabled is not, the exception
    // names cb_enabled, and the later views are never searched.
    missingId: {
      id = R.id.cb_container;
      FrameLayout cbContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbContainer == null) {
        break missingId;
      }

      id = R.id.cb_enabled;
      CheckBox cbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (cbEnabled == null) {
        break missingId;
      }

      id = R.id.layout_ability_info;
      LinearLayout layoutAbilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbilityInfo == null) {
        break missingId;
      }

      id = R.id.tv_ability;
      TextView tvAbility = ViewBindings.findChildViewById(rootView, id);
      if (tvAbility == null) {
        break missingId;
      }

      id = R.id.tv_capability_test;
      TextView tvCapabilityTest = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilityTest == null) {
        break missingId;
      }

      id = R.id.tv_service_id;
      TextView tvServiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceId == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemTerminalCapabilityBinding((ConstraintLayout) rootView, cbContainer, cbEnabled,
          layoutAbilityInfo, tvAbility, tvCapabilityTest, tvServiceId, viewDivider);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
