/*
 * Binds the connection-method wizard screen. inflate loads
 * R.layout.fragment_wizard_connection_method and passes its root to bind, which finds each
 * required child by id and stores them through the private constructor. Each row view found by id
 * is itself wrapped by calling ItemWizardCheckboxBinding.bind or ItemSettingRowBinding.bind on it,
 * and those nested bindings, not the row views, become the fields. The first absent id in lookup
 * order ends bind with a NullPointerException that names it.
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

/**
 * Holds the root and one final reference per required child. There is no separate field for the
 * root, so getRoot is the only way to reach it.
 */
public final class FragmentWizardConnectionMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout panelOptions;

  /**
   * Holds the binding built on the row view, not the row view itself, so the row's own children
   * are reached through this object.
   */
  @NonNull
  public final ItemWizardCheckboxBinding rowBluetooth;

  @NonNull
  public final ItemWizardCheckboxBinding rowDock;

  @NonNull
  public final ItemWizardCheckboxBinding rowLan;

  /**
   * The protocol row is bound with ItemSettingRowBinding, while the other rows use
   * ItemWizardCheckboxBinding.
   */
  @NonNull
  public final ItemSettingRowBinding rowProtocol;

  @NonNull
  public final ItemWizardCheckboxBinding rowUart;

  @NonNull
  public final ItemWizardCheckboxBinding rowUsb;

  @NonNull
  public final ItemWizardCheckboxBinding rowWan;

  @NonNull
  public final ItemWizardCheckboxBinding rowWirelessDock;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentWizardConnectionMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnNext, @NonNull LinearLayout layoutProtocol,
      @NonNull LinearLayout panelOptions, @NonNull ItemWizardCheckboxBinding rowBluetooth,
      @NonNull ItemWizardCheckboxBinding rowDock, @NonNull ItemWizardCheckboxBinding rowLan,
      @NonNull ItemSettingRowBinding rowProtocol, @NonNull ItemWizardCheckboxBinding rowUart,
      @NonNull ItemWizardCheckboxBinding rowUsb, @NonNull ItemWizardCheckboxBinding rowWan,
      @NonNull ItemWizardCheckboxBinding rowWirelessDock, @NonNull ScrollView scrollArea,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.layoutProtocol = layoutProtocol;
    this.panelOptions = panelOptions;
    this.rowBluetooth = rowBluetooth;
    this.rowDock = rowDock;
    this.rowLan = rowLan;
    this.rowProtocol = rowProtocol;
    this.rowUart = rowUart;
    this.rowUsb = rowUsb;
    this.rowWan = rowWan;
    this.rowWirelessDock = rowWirelessDock;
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
  public static FragmentWizardConnectionMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand so that bind receives the new view rather than
   * the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentWizardConnectionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_connection_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order inside the block missingId. id is set before each lookup,
   * so a break leaves id naming the missing view.
   */
  @NonNull
  public static FragmentWizardConnectionMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutProtocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      LinearLayout panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.rowBluetooth;
      // Found as a plain View because it is only handed on to the nested bind. The null check must
      // come first, since the nested bind receives this view directly.
      View rowBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rowBluetooth == null) {
        break missingId;
      }
      // Wraps the row in its own binding right away, before later ids are checked. For example,
      // with rowBluetooth and rowDock present but rowLan absent, two nested bindings are created
      // and then dropped when the break happens.
      ItemWizardCheckboxBinding binding_rowBluetooth = ItemWizardCheckboxBinding.bind(rowBluetooth);

      id = R.id.rowDock;
      View rowDock = ViewBindings.findChildViewById(rootView, id);
      if (rowDock == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowDock = ItemWizardCheckboxBinding.bind(rowDock);

      id = R.id.rowLan;
      View rowLan = ViewBindings.findChildViewById(rootView, id);
      if (rowLan == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowLan = ItemWizardCheckboxBinding.bind(rowLan);

      id = R.id.rowProtocol;
      View rowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rowProtocol == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowProtocol = ItemSettingRowBinding.bind(rowProtocol);

      id = R.id.rowUart;
      View rowUart = ViewBindings.findChildViewById(rootView, id);
      if (rowUart == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowUart = ItemWizardCheckboxBinding.bind(rowUart);

      id = R.id.rowUsb;
      View rowUsb = ViewBindings.findChildViewById(rootView, id);
      if (rowUsb == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowUsb = ItemWizardCheckboxBinding.bind(rowUsb);

      id = R.id.rowWan;
      View rowWan = ViewBindings.findChildViewById(rootView, id);
      if (rowWan == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowWan = ItemWizardCheckboxBinding.bind(rowWan);

      id = R.id.rowWirelessDock;
      View rowWirelessDock = ViewBindings.findChildViewById(rootView, id);
      if (rowWirelessDock == null) {
        break missingId;
      }
      ItemWizardCheckboxBinding binding_rowWirelessDock = ItemWizardCheckboxBinding.bind(rowWirelessDock);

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

      // The root is cast only here, after every lookup succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-view
      // exception.
      return new FragmentWizardConnectionMethodBinding((ConstraintLayout) rootView, btnBack, btnNext,
          layoutProtocol, panelOptions, binding_rowBluetooth, binding_rowDock, binding_rowLan,
          binding_rowProtocol, binding_rowUart, binding_rowUsb, binding_rowWan, binding_rowWirelessDock,
          scrollArea, tvSubtitle, tvTitle);
    }
    // Reached only through a break, so id holds the failing id. Its resource name, for example
    // package:id/rowLan, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
