/*
 * Wraps a checkbox row layout whose root is a LinearLayout holding an ImageView and a TextView,
 * and exposes typed references to both children. Both inflate overloads end in bind, and bind can
 * also be called on a view that is already inflated. bind looks up each child by id in a fixed
 * order and builds the object only when every child exists. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemWizardCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subItemCheckbox;

  @NonNull
  public final TextView subItemName;

  private ItemWizardCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subItemCheckbox, @NonNull TextView subItemName) {
    this.rootView = rootView;
    this.subItemCheckbox = subItemCheckbox;
    this.subItemName = subItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWizardCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWizardCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so the parent only supplies layout params.
    // Attaching happens through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wizard_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWizardCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the absent child. For
    // example, if the row lacks sub_item_name, id still equals R.id.sub_item_name and the message
    // reports that entry.
    missingId: {
      id = R.id.sub_item_checkbox;
      ImageView subItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (subItemCheckbox == null) {
        break missingId;
      }

      id = R.id.sub_item_name;
      TextView subItemName = ViewBindings.findChildViewById(rootView, id);
      if (subItemName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // a ClassCastException instead.
      return new ItemWizardCheckboxBinding((LinearLayout) rootView, subItemCheckbox, subItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
