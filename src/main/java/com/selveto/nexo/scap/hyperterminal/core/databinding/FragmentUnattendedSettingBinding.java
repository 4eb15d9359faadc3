/*
 * Binds the unattended-settings fragment layout, giving callers two LinearLayout groups and
 * thirteen setting rows. The rows are not exposed as raw views: each is wrapped in its own nested
 * binding, with row_button_start bound as a switch row and the other twelve as plain setting rows.
 * Inflation follows the same path as the other bindings, through inflate into bind. bind checks
 * each ID in turn and builds each row's nested binding as soon as that row is found. The first
 * missing ID aborts the lookup with a NullPointerException naming it, and the root must be a
 * LinearLayout that also serves as itemListRoot.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentUnattendedSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemListRoot;

  @NonNull
  public final LinearLayout layoutConnectionMethods;

  @NonNull
  public final LinearLayout layoutUsageMethods;

  /**
   * The only row bound with the switch-row binding, so its child views differ from the other row
   * fields.
   */
  @NonNull
  public final ItemSettingSwitchRowBinding rowButtonStart;

  /**
   * Each row field is a nested binding rather than a View; the row's own widgets are reached
   * through that binding's fields.
   */
  @NonNull
  public final ItemSettingRowBinding rowCreditAmount;

  @NonNull
  public final ItemSettingRowBinding rowCurrency;

  @NonNull
  public final ItemSettingRowBinding rowDecimalPlaces;

  @NonNull
  public final ItemSettingRowBinding rowMdbPassword;

  @NonNull
  public final ItemSettingRowBinding rowPreauthAmount;

  @NonNull
  public final ItemSettingRowBinding rowPreauthOverlayStrategy;

  @NonNull
  public final ItemSettingRowBinding rowScaleFactor;

  @NonNull
  public final ItemSettingRowBinding rowSupportPhoneNumber;

  @NonNull
  public final ItemSettingRowBinding rowTransactionScenarios;

  @NonNull
  public final ItemSettingRowBinding rowTransactionTimeout;

  @NonNull
  public final ItemSettingRowBinding rowUnattendedServiceId;

  @NonNull
  public final ItemSettingRowBinding rowUsageMode;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * view and nested binding has been found. Every field is therefore non-null.
   */
  private FragmentUnattendedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemListRoot, @NonNull LinearLayout layoutConnectionMethods,
      @NonNull LinearLayout layoutUsageMethods, @NonNull ItemSettingSwitchRowBinding rowButtonStart,
      @NonNull ItemSettingRowBinding rowCreditAmount, @NonNull ItemSettingRowBinding rowCurrency,
      @NonNull ItemSettingRowBinding rowDecimalPlaces, @NonNull ItemSettingRowBinding rowMdbPassword,
      @NonNull ItemSettingRowBinding rowPreauthAmount,
      @NonNull ItemSettingRowBinding rowPreauthOverlayStrategy,
      @NonNull ItemSettingRowBinding rowScaleFactor,
      @NonNull ItemSettingRowBinding rowSupportPhoneNumber,
      @NonNull ItemSettingRowBinding rowTransactionScenarios,
      @NonNull ItemSettingRowBinding rowTransactionTimeout,
      @NonNull ItemSettingRowBinding rowUnattendedServiceId,
      @NonNull ItemSettingRowBinding rowUsageMode) {
    this.rootView = rootView;
    this.itemListRoot = itemListRoot;
    this.layoutConnectionMethods = layoutConnectionMethods;
    this.layoutUsageMethods = layoutUsageMethods;
    this.rowButtonStart = rowButtonStart;
    this.rowCreditAmount = rowCreditAmount;
    this.rowCurrency = rowCurrency;
    this.rowDecimalPlaces = rowDecimalPlaces;
    this.rowMdbPassword = rowMdbPassword;
    this.rowPreauthAmount = rowPreauthAmount;
    this.rowPreauthOverlayStrategy = rowPreauthOverlayStrategy;
    this.rowScaleFactor = rowScaleFactor;
    this.rowSupportPhoneNumber = rowSupportPhoneNumber;
    this.rowTransactionScenarios = rowTransactionScenarios;
    this.rowTransactionTimeout = rowTransactionTimeout;
    this.rowUnattendedServiceId = rowUnattendedServiceId;
    this.rowUsageMode = rowUsageMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnattendedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnattendedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attachToRoot is false, the inflater returns
    // the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_unattended_setting, parent, false);
    // This path needs a non-null parent; with a null parent, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnattendedSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block with id set to the failing ID, so the
    // exception names exactly that view.
    missingId: {
      // The root is reused as itemListRoot with no lookup. A root of another type throws
      // ClassCastException here, before any ID is checked.
      LinearLayout itemListRoot = (LinearLayout) rootView;

      id = R.id.layout_connection_methods;
      LinearLayout layoutConnectionMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionMethods == null) {
        break missingId;
      }

      id = R.id.layout_usage_methods;
      LinearLayout layoutUsageMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsageMethods == null) {
        break missingId;
      }

      id = R.id.row_button_start;
      // The row is fetched as a plain View, since its concrete type and children are resolved by
      // its own binding class below.
      View rowButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (rowButtonStart == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before later rows are looked
      // up. An exception thrown from that bind call propagates directly instead of going through
      // the missing-ID message below.
      ItemSettingSwitchRowBinding binding_rowButtonStart = ItemSettingSwitchRowBinding.bind(rowButtonStart);

      id = R.id.row_credit_amount;
      View rowCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowCreditAmount == null) {
        break missingId;
      }
      // All the other rows follow the same three steps: look up the ID, break if it is null, then
      // wrap the view in an ItemSettingRowBinding.
      ItemSettingRowBinding binding_rowCreditAmount = ItemSettingRowBinding.bind(rowCreditAmount);

      id = R.id.row_currency;
      View rowCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rowCurrency == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowCurrency = ItemSettingRowBinding.bind(rowCurrency);

      id = R.id.row_decimal_places;
      View rowDecimalPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rowDecimalPlaces == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowDecimalPlaces = ItemSettingRowBinding.bind(rowDecimalPlaces);

      id = R.id.row_mdb_password;
      View rowMdbPassword = ViewBindings.findChildViewById(rootView, id);
      if (rowMdbPassword == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowMdbPassword = ItemSettingRowBinding.bind(rowMdbPassword);

      id = R.id.row_preauth_amount;
      View rowPreauthAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowPreauthAmount == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowPreauthAmount = ItemSettingRowBinding.bind(rowPreauthAmount);

      id = R.id.row_preauth_overlay_strategy;
      View rowPreauthOverlayStrategy = ViewBindings.findChildViewById(rootView, id);
      if (rowPreauthOverlayStrategy == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowPreauthOverlayStrategy = ItemSettingRowBinding.bind(rowPreauthOverlayStrategy);

      id = R.id.row_scale_factor;
      View rowScaleFactor = ViewBindings.findChildViewById(rootView, id);
      if (rowScaleFactor == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowScaleFactor = ItemSettingRowBinding.bind(rowScaleFactor);

      id = R.id.row_support_phone_number;
      View rowSupportPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowSupportPhoneNumber == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowSupportPhoneNumber = ItemSettingRowBinding.bind(rowSupportPhoneNumber);

      id = R.id.row_transaction_scenarios;
      View rowTransactionScenarios = ViewBindings.findChildViewById(rootView, id);
      if (rowTransactionScenarios == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowTransactionScenarios = ItemSettingRowBinding.bind(rowTransactionScenarios);

      id = R.id.row_transaction_timeout;
      View rowTransactionTimeout = ViewBindings.findChildViewById(rootView, id);
      if (rowTransactionTimeout == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowTransactionTimeout = ItemSettingRowBinding.bind(rowTransactionTimeout);

      id = R.id.row_unattended_service_id;
      View rowUnattendedServiceId = ViewBindings.findChildViewById(rootView, id);
      if (rowUnattendedServiceId == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowUnattendedServiceId = ItemSettingRowBinding.bind(rowUnattendedServiceId);

      id = R.id.row_usage_mode;
      View rowUsageMode = ViewBindings.findChildViewById(rootView, id);
      if (rowUsageMode == null) {
        break missingId;
      }
      // The last lookup; reaching the next line means all fifteen IDs matched.
      ItemSettingRowBinding binding_rowUsageMode = ItemSettingRowBinding.bind(rowUsageMode);

      // The same root object fills both rootView and itemListRoot.
      return new FragmentUnattendedSettingBinding((LinearLayout) rootView, itemListRoot,
          layoutConnectionMethods, layoutUsageMethods, binding_rowButtonStart,
          binding_rowCreditAmount, binding_rowCurrency, binding_rowDecimalPlaces,
          binding_rowMdbPassword, binding_rowPreauthAmount, binding_rowPreauthOverlayStrategy,
          binding_rowScaleFactor, binding_rowSupportPhoneNumber, binding_rowTransactionScenarios,
          binding_rowTransactionTimeout, binding_rowUnattendedServiceId, binding_rowUsageMode);
    }
    // For example, if row_currency is missing, id still holds R.id.row_currency. All rows before
    // it have already been bound, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
