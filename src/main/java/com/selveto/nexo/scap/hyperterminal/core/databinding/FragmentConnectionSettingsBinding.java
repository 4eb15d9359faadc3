/*
 * Binds the views of the fragment_connection_settings layout: a LinearLayout root with two
 * dividers, a container of connection methods, a description TextView and ten setting rows.
 * inflate inflates detached and hands the root to bind. bind looks up every child by id in a fixed
 * order and wraps each row view in its own ItemSettingRowBinding, so a row's inner views are
 * reached through that nested binding rather than directly. Every child is required, and the first
 * missing one ends bind with a NullPointerException naming its id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentConnectionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerKioskSettings;

  @NonNull
  public final View dividerPaymentProtocol;

  /**
   * Same object as rootView and getRoot(): bind assigns the root itself here rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout itemListRoot;

  @NonNull
  public final LinearLayout layoutConnectionMethods;

  /**
   * Nested binding built from the row view; the row's own children are reached through it.
   */
  @NonNull
  public final ItemSettingRowBinding rowBluetooth;

  @NonNull
  public final ItemSettingRowBinding rowDock;

  @NonNull
  public final ItemSettingRowBinding rowKioskSettings;

  @NonNull
  public final ItemSettingRowBinding rowLan;

  @NonNull
  public final ItemSettingRowBinding rowPaymentProtocol;

  /**
   * A plain TextView; unlike the other row fields it is not wrapped in a nested binding.
   */
  @NonNull
  public final TextView rowStandaloneDesc;

  @NonNull
  public final ItemSettingRowBinding rowUart;

  @NonNull
  public final ItemSettingRowBinding rowUsageMode;

  @NonNull
  public final ItemSettingRowBinding rowUsb;

  @NonNull
  public final ItemSettingRowBinding rowWan;

  @NonNull
  public final ItemSettingRowBinding rowWirelessDock;

  private FragmentConnectionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerKioskSettings, @NonNull View dividerPaymentProtocol,
      @NonNull LinearLayout itemListRoot, @NonNull LinearLayout layoutConnectionMethods,
      @NonNull ItemSettingRowBinding rowBluetooth, @NonNull ItemSettingRowBinding rowDock,
      @NonNull ItemSettingRowBinding rowKioskSettings, @NonNull ItemSettingRowBinding rowLan,
      @NonNull ItemSettingRowBinding rowPaymentProtocol, @NonNull TextView rowStandaloneDesc,
      @NonNull ItemSettingRowBinding rowUart, @NonNull ItemSettingRowBinding rowUsageMode,
      @NonNull ItemSettingRowBinding rowUsb, @NonNull ItemSettingRowBinding rowWan,
      @NonNull ItemSettingRowBinding rowWirelessDock) {
    this.rootView = rootView;
    this.dividerKioskSettings = dividerKioskSettings;
    this.dividerPaymentProtocol = dividerPaymentProtocol;
    this.itemListRoot = itemListRoot;
    this.layoutConnectionMethods = layoutConnectionMethods;
    this.rowBluetooth = rowBluetooth;
    this.rowDock = rowDock;
    this.rowKioskSettings = rowKioskSettings;
    this.rowLan = rowLan;
    this.rowPaymentProtocol = rowPaymentProtocol;
    this.rowStandaloneDesc = rowStandaloneDesc;
    this.rowUart = rowUart;
    this.rowUsageMode = rowUsageMode;
    this.rowUsb = rowUsb;
    this.rowWan = rowWan;
    this.rowWirelessDock = rowWirelessDock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params, then attaches by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connection_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Checks follow field order, so the first absent id is the one reported; for example, if
    // row_lan and row_wan are both missing, the message names row_lan.
    missingId: {
      id = R.id.divider_kiosk_settings;
      View dividerKioskSettings = ViewBindings.findChildViewById(rootView, id);
      if (dividerKioskSettings == null) {
        break missingId;
      }

      id = R.id.divider_payment_protocol;
      View dividerPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (dividerPaymentProtocol == null) {
        break missingId;
      }

      // No lookup or null check, so there is nothing to break on here; the cast throws
      // ClassCastException if the root is not a LinearLayout, after both divider lookups have
      // passed.
      LinearLayout itemListRoot = (LinearLayout) rootView;

      id = R.id.layout_connection_methods;
      LinearLayout layoutConnectionMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionMethods == null) {
        break missingId;
      }

      id = R.id.row_bluetooth;
      // Each row is found as a plain View and checked for null before being handed to
      // ItemSettingRowBinding.bind, so the nested bind never receives null.
      View rowBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rowBluetooth == null) {
        break missingId;
      }
      // The nested binding is built at once, before any later row is looked up.
      ItemSettingRowBinding binding_rowBluetooth = ItemSettingRowBinding.bind(rowBluetooth);

      id = R.id.row_dock;
      View rowDock = ViewBindings.findChildViewById(rootView, id);
      if (rowDock == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowDock = ItemSettingRowBinding.bind(rowDock);

      id = R.id.row_kiosk_settings;
      View rowKioskSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowKioskSettings == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowKioskSettings = ItemSettingRowBinding.bind(rowKioskSettings);

      id = R.id.row_lan;
      View rowLan = ViewBindings.findChildViewById(rootView, id);
      if (rowLan == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowLan = ItemSettingRowBinding.bind(rowLan);

      id = R.id.row_payment_protocol;
      View rowPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rowPaymentProtocol == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowPaymentProtocol = ItemSettingRowBinding.bind(rowPaymentProtocol);

      // Looked up directly as a TextView with no nested binding, unlike the surrounding rows.
      id = R.id.row_standalone_desc;
      TextView rowStandaloneDesc = ViewBindings.findChildViewById(rootView, id);
      if (rowStandaloneDesc == null) {
        break missingId;
      }

      id = R.id.row_uart;
      View rowUart = ViewBindings.findChildViewById(rootView, id);
      if (rowUart == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUart = ItemSettingRowBinding.bind(rowUart);

      id = R.id.row_usage_mode;
      View rowUsageMode = ViewBindings.findChildViewById(rootView, id);
      if (rowUsageMode == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUsageMode = ItemSettingRowBinding.bind(rowUsageMode);

      id = R.id.row_usb;
      View rowUsb = ViewBindings.findChildViewById(rootView, id);
      if (rowUsb == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUsb = ItemSettingRowBinding.bind(rowUsb);

      id = R.id.row_wan;
      View rowWan = ViewBindings.findChildViewById(rootView, id);
      if (rowWan == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowWan = ItemSettingRowBinding.bind(rowWan);

      id = R.id.row_wireless_dock;
      View rowWirelessDock = ViewBindings.findChildViewById(rootView, id);
      if (rowWirelessDock == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowWirelessDock = ItemSettingRowBinding.bind(rowWirelessDock);

      // The root is passed twice, once as rootView and once as itemListRoot.
      return new FragmentConnectionSettingsBinding((LinearLayout) rootView, dividerKioskSettings,
          dividerPaymentProtocol, itemListRoot, layoutConnectionMethods, binding_rowBluetooth,
          binding_rowDock, binding_rowKioskSettings, binding_rowLan, binding_rowPaymentProtocol,
          rowStandaloneDesc, binding_rowUart, binding_rowUsageMode, binding_rowUsb, binding_rowWan,
          binding_rowWirelessDock);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
