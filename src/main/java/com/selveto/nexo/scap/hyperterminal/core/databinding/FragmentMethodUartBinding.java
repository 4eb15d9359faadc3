/*
 * Binds the fragment_method_uart layout to typed fields: a checkbox, the root LinearLayout and a
 * nested ItemSettingRowBinding for the baud-rate row. Both inflate overloads end in bind, which
 * looks up each required view, throws on the first one missing and only then calls the private
 * constructor, so an instance never has a null field.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodUartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxUart;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ItemSettingRowBinding rowUartSerialBaudRate;

  private FragmentMethodUartBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxUart, @NonNull LinearLayout contentContainer,
      @NonNull ItemSettingRowBinding rowUartSerialBaudRate) {
    this.rootView = rootView;
    this.checkboxUart = checkboxUart;
    this.contentContainer = contentContainer;
    this.rowUartSerialBaudRate = rowUartSerialBaudRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodUartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params and is told not to attach; attaching is
   * done here instead, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentMethodUartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_method_uart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodUartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that after a break it still names the view that failed;
    // with both children missing, the error names checkbox_uart, the first one checked.
    missingId: {
      id = R.id.checkbox_uart;
      CheckBox checkboxUart = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUart == null) {
        break missingId;
      }

      // contentContainer is the root view itself, so it and getRoot() are one object; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.row_uart_serial_baud_rate;
      View rowUartSerialBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (rowUartSerialBaudRate == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUartSerialBaudRate = ItemSettingRowBinding.bind(rowUartSerialBaudRate);

      return new FragmentMethodUartBinding((LinearLayout) rootView, checkboxUart, contentContainer,
          binding_rowUartSerialBaudRate);
    }
    // getResourceName gives the package:type/entry form, e.g. <package>:id/checkbox_uart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
