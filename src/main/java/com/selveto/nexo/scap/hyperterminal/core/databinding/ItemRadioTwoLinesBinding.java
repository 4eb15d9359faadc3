/*
 * Binds item_radio_two_lines, which holds a radio button with two text lines under a LinearLayout
 * root. bind finds the button and both lines by ID and stops at the first absent one with an error
 * naming it. Otherwise it returns a holder whose fields are fixed.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemRadioTwoLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RadioButton, so a view of another class under this ID fails with ClassCastException
   * at the lookup rather than with the missing-view error.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  private ItemRadioTwoLinesBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView textLine1, @NonNull TextView textLine2) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioTwoLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioTwoLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioTwoLinesBinding bind(@NonNull View rootView) {
    int id;
    // Inside this block id always matches the lookup in progress, so a failed text_line1 lookup is
    // reported as text_line1, not as radio_button.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_line1;
      TextView textLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.text_line2;
      TextView textLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textLine2 == null) {
        break missingId;
      }

      return new ItemRadioTwoLinesBinding((LinearLayout) rootView, radioButton, textLine1,
          textLine2);
    }
    // Reached only through a break; getResourceName converts the int ID to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
