/*
 * Binds the views of the fragment_device_info layout into one object of final, typed fields, so
 * callers reach each widget without their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each ID under the root in a fixed order and throws at the first required
 * view that is missing. Only when every required view is found does it call the private
 * constructor, which just stores the references. The object holds no other state and its fields
 * never change after construction.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts it to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClearVerify;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView chargeStatus;

  @NonNull
  public final LinearLayout deviceInfoContainer;

  @NonNull
  public final TextView deviceNetwork;

  /**
   * One of six nullable fields that bind looks up without a null check; it stays null when the
   * inflated layout has no view with this ID, so callers must test it before use.
   */
  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivTerminalIcon;

  @NonNull
  public final ImageView ivVerifiedIcon;

  @NonNull
  public final LinearLayout layoutCapabilityTitle;

  @NonNull
  public final LinearLayout layoutCapabilityWrapper;

  @NonNull
  public final LinearLayout llMessageInfo;

  @NonNull
  public final ConstraintLayout llVerifiedStates;

  /**
   * Optional like guidelineVertical: null when no right_container view exists under the root.
   */
  @Nullable
  public final LinearLayout rightContainer;

  /**
   * Optional: null when no right_scroll view exists under the root.
   */
  @Nullable
  public final NestedScrollView rightScroll;

  @NonNull
  public final RecyclerView rvCapability;

  /**
   * Optional: null when no scroll_container view exists under the root.
   */
  @Nullable
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView storageStatus;

  @NonNull
  public final TextView titleRemoteDevice;

  /**
   * top_space and top_spacer are two separate optional IDs, so either of these two fields may be
   * null independently of the other.
   */
  @Nullable
  public final View topSpace;

  @Nullable
  public final View topSpacer;

  @NonNull
  public final TextView tvCapabilityTitle;

  @NonNull
  public final TextView tvDeviceBattery;

  @NonNull
  public final TextView tvDeviceEnable;

  @NonNull
  public final TextView tvDeviceStorage;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusUpdateTime;

  @NonNull
  public final TextView tvTerminalName;

  @NonNull
  public final TextView tvTerminalSn;

  @NonNull
  public final TextView tvVerifiedStatus;

  private FragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView btnBack,
      @NonNull TextView btnClearVerify, @NonNull ImageView btnEdit, @NonNull Button btnFind,
      @NonNull Button btnRemove, @NonNull TextView chargeStatus,
      @NonNull LinearLayout deviceInfoContainer, @NonNull TextView deviceNetwork,
      @Nullable Guideline guidelineVertical, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivTerminalIcon, @NonNull ImageView ivVerifiedIcon,
      @NonNull LinearLayout layoutCapabilityTitle, @NonNull LinearLayout layoutCapabilityWrapper,
      @NonNull LinearLayout llMessageInfo, @NonNull ConstraintLayout llVerifiedStates,
      @Nullable LinearLayout rightContainer, @Nullable NestedScrollView rightScroll,
      @NonNull RecyclerView rvCapability, @Nullable NestedScrollView scrollContainer,
      @NonNull TextView storageStatus, @NonNull TextView titleRemoteDevice, @Nullable View topSpace,
      @Nullable View topSpacer, @NonNull TextView tvCapabilityTitle,
      @NonNull TextView tvDeviceBattery, @NonNull TextView tvDeviceEnable,
      @NonNull TextView tvDeviceStorage, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvStatusUpdateTime, @NonNull TextView tvTerminalName,
      @NonNull TextView tvTerminalSn, @NonNull TextView tvVerifiedStatus) {
    // Plain assignments with no checks of their own; all validation happens in bind before this
    // call.
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnBack = btnBack;
    this.btnClearVerify = btnClearVerify;
    this.btnEdit = btnEdit;
    this.btnFind = btnFind;
    this.btnRemove = btnRemove;
    this.chargeStatus = chargeStatus;
    this.deviceInfoContainer = deviceInfoContainer;
    this.deviceNetwork = deviceNetwork;
    this.guidelineVertical = guidelineVertical;
    this.ivRefresh = ivRefresh;
    this.ivTerminalIcon = ivTerminalIcon;
    this.ivVerifiedIcon = ivVerifiedIcon;
    this.layoutCapabilityTitle = layoutCapabilityTitle;
    this.layoutCapabilityWrapper = layoutCapabilityWrapper;
    this.llMessageInfo = llMessageInfo;
    this.llVerifiedStates = llVerifiedStates;
    this.rightContainer = rightContainer;
    this.rightScroll = rightScroll;
    this.rvCapability = rvCapability;
    this.scrollContainer = scrollContainer;
    this.storageStatus = storageStatus;
    this.titleRemoteDevice = titleRemoteDevice;
    this.topSpace = topSpace;
    this.topSpacer = topSpacer;
    this.tvCapabilityTitle = tvCapabilityTitle;
    this.tvDeviceBattery = tvDeviceBattery;
    this.tvDeviceEnable = tvDeviceEnable;
    this.tvDeviceStorage = tvDeviceStorage;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusUpdateTime = tvStatusUpdateTime;
    this.tvTerminalName = tvTerminalName;
    this.tvTerminalSn = tvTerminalSn;
    this.tvVerifiedStatus = tvVerifiedStatus;
  }

  /**
   * Returns exactly the view that was passed to bind, already cast; every other field refers to a
   * view found among its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, and
    // returns the layout's own root view rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    // Attaching happens here, after inflation, so the root is bound the same way whether or not it
    // was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view; a view found under an ID
   * but of a different class than its field fails with ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always holds the ID currently being searched and, after a
    // break, the ID that was missing.
    int id;
    // Each required lookup breaks out of this labelled block on null, skipping the constructor and
    // falling through to the throw below. Example: if only btn_find is absent, the checks for
    // bottom_buttons through btn_edit pass, id is R.id.btn_find at the break, and the message ends
    // with id/btn_find.
    missingId: {
      id = R.id.bottom_buttons;
      // findChildViewById searches the descendants of rootView; the order of lookups decides which
      // ID is reported when several are missing.
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_verify;
      TextView btnClearVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnClearVerify == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.charge_status;
      TextView chargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (chargeStatus == null) {
        break missingId;
      }

      id = R.id.device_info_container;
      LinearLayout deviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.device_network;
      TextView deviceNetwork = ViewBindings.findChildViewById(rootView, id);
      if (deviceNetwork == null) {
        break missingId;
      }

      // No null check: a missing guideline leaves guidelineVertical null and never aborts binding.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_terminal_Icon;
      ImageView ivTerminalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTerminalIcon == null) {
        break missingId;
      }

      id = R.id.iv_verified_icon;
      ImageView ivVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedIcon == null) {
        break missingId;
      }

      id = R.id.layout_capability_title;
      LinearLayout layoutCapabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapabilityTitle == null) {
        break missingId;
      }

      id = R.id.layout_capability_wrapper;
      LinearLayout layoutCapabilityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapabilityWrapper == null) {
        break missingId;
      }

      id = R.id.ll_message_info;
      LinearLayout llMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMessageInfo == null) {
        break missingId;
      }

      id = R.id.ll_verified_states;
      ConstraintLayout llVerifiedStates = ViewBindings.findChildViewById(rootView, id);
      if (llVerifiedStates == null) {
        break missingId;
      }

      // rightContainer and rightScroll pass through as null when absent, like guidelineVertical.
      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.right_scroll;
      NestedScrollView rightScroll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv_capability;
      RecyclerView rvCapability = ViewBindings.findChildViewById(rootView, id);
      if (rvCapability == null) {
        break missingId;
      }

      // Optional; absence leaves scrollContainer null rather than stopping the bind.
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.storage_status;
      TextView storageStatus = ViewBindings.findChildViewById(rootView, id);
      if (storageStatus == null) {
        break missingId;
      }

      id = R.id.title_remote_device;
      TextView titleRemoteDevice = ViewBindings.findChildViewById(rootView, id);
      if (titleRemoteDevice == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class is accepted under these two IDs.
      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_spacer;
      View topSpacer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_capability_title;
      TextView tvCapabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_battery;
      TextView tvDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_enable;
      TextView tvDeviceEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEnable == null) {
        break missingId;
      }

      id = R.id.tv_device_storage;
      TextView tvDeviceStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStorage == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_update_time;
      TextView tvStatusUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_terminal_name;
      TextView tvTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalName == null) {
        break missingId;
      }

      id = R.id.tv_terminal_sn;
      TextView tvTerminalSn = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalSn == null) {
        break missingId;
      }

      id = R.id.tv_verified_status;
      TextView tvVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedStatus == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; optional references are passed exactly
      // as found, possibly null.
      return new FragmentDeviceInfoBinding((ConstraintLayout) rootView, bottomButtons, btnBack,
          btnClearVerify, btnEdit, btnFind, btnRemove, chargeStatus, deviceInfoContainer,
          deviceNetwork, guidelineVertical, ivRefresh, ivTerminalIcon, ivVerifiedIcon,
          layoutCapabilityTitle, layoutCapabilityWrapper, llMessageInfo, llVerifiedStates,
          rightContainer, rightScroll, rvCapability, scrollContainer, storageStatus,
          titleRemoteDevice, topSpace, topSpacer, tvCapabilityTitle, tvDeviceBattery,
          tvDeviceEnable, tvDeviceStorage, tvStatusTitle, tvStatusUpdateTime, tvTerminalName,
          tvTerminalSn, tvVerifiedStatus);
    }
    // Reached only by a break from the block above; getResourceName turns the saved integer ID
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
