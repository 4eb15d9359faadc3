/*
 * Maps the fragment_method_wifi layout onto typed fields: five LinearLayouts besides the root, two
 * Buttons, a CheckBox, a ProgressBar, nine TextViews, a RecyclerView, a ScrollView and a nested
 * ViewCommonTitleBinding for the included title bar. inflate creates the view tree and delegates
 * to bind, which performs twenty-one lookups in a fixed order, wraps the title bar through
 * ViewCommonTitleBinding.bind, and throws on the first id not found. Only a complete set of views
 * reaches the private constructor, and the root LinearLayout is stored both as the root and as
 * contentContainer.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentMethodWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnDisbandGroup;

  @NonNull
  public final CheckBox checkboxWifi;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout itemDeviceName;

  @NonNull
  public final LinearLayout itemGroupName;

  @NonNull
  public final LinearLayout itemLocalIp;

  @NonNull
  public final LinearLayout itemWifiPassword;

  /**
   * The iv_refresh view must be a ProgressBar or a subclass; any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar ivRefresh;

  @NonNull
  public final TextView labelDeviceName;

  @NonNull
  public final TextView labelGroupName;

  @NonNull
  public final TextView labelLocalIp;

  @NonNull
  public final TextView labelWifiPassword;

  @NonNull
  public final RecyclerView rvDiscoverPeerDevices;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Nested binding for the included title bar; its own children are resolved by
   * ViewCommonTitleBinding.bind, not by this class.
   */
  @NonNull
  public final ViewCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLocalIp;

  @NonNull
  public final TextView tvPeerDevicesTitle;

  @NonNull
  public final TextView tvWifiPassword;

  /**
   * Private and called only from bind, so all twenty-three fields are set once and never null.
   */
  private FragmentMethodWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull Button btnCreateGroup,
      @NonNull Button btnDisbandGroup, @NonNull CheckBox checkboxWifi,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout itemDeviceName,
      @NonNull LinearLayout itemGroupName, @NonNull LinearLayout itemLocalIp,
      @NonNull LinearLayout itemWifiPassword, @NonNull ProgressBar ivRefresh,
      @NonNull TextView labelDeviceName, @NonNull TextView labelGroupName,
      @NonNull TextView labelLocalIp, @NonNull TextView labelWifiPassword,
      @NonNull RecyclerView rvDiscoverPeerDevices, @NonNull ScrollView scrollContainer,
      @NonNull ViewCommonTitleBinding titleBar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvGroupName, @NonNull TextView tvLocalIp,
      @NonNull TextView tvPeerDevicesTitle, @NonNull TextView tvWifiPassword) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnCreateGroup = btnCreateGroup;
    this.btnDisbandGroup = btnDisbandGroup;
    this.checkboxWifi = checkboxWifi;
    this.contentContainer = contentContainer;
    this.itemDeviceName = itemDeviceName;
    this.itemGroupName = itemGroupName;
    this.itemLocalIp = itemLocalIp;
    this.itemWifiPassword = itemWifiPassword;
    this.ivRefresh = ivRefresh;
    this.labelDeviceName = labelDeviceName;
    this.labelGroupName = labelGroupName;
    this.labelLocalIp = labelLocalIp;
    this.labelWifiPassword = labelWifiPassword;
    this.rvDiscoverPeerDevices = rvDiscoverPeerDevices;
    this.scrollContainer = scrollContainer;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvGroupName = tvGroupName;
    this.tvLocalIp = tvLocalIp;
    this.tvPeerDevicesTitle = tvPeerDevicesTitle;
    this.tvWifiPassword = tvWifiPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
   */
  @NonNull
  public static FragmentMethodWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only borrows parent for layout params; attaching happens through addView, so
   * attachToParent true requires a non-null parent, and the returned binding then refers to the
   * attached tree.
   */
  @NonNull
  public static FragmentMethodWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_method_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that was not found;
    // with bottom_buttons and tv_wifi_password both absent, only bottom_buttons is reported
    // because it is checked first.
    missingId: {
      id = R.id.bottom_buttons;
      // The generic lookup casts to LinearLayout at this assignment; a different widget under
      // bottom_buttons throws ClassCastException instead of the missing-view error.
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_create_group;
      Button btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btn_disband_group;
      Button btnDisbandGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDisbandGroup == null) {
        break missingId;
      }

      id = R.id.checkbox_wifi;
      CheckBox checkboxWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWifi == null) {
        break missingId;
      }

      // No search here: the root object is reused as contentContainer, and this cast requires the
      // layout root to be a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.item_device_name;
      LinearLayout itemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_group_name;
      LinearLayout itemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupName == null) {
        break missingId;
      }

      id = R.id.item_local_ip;
      LinearLayout itemLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalIp == null) {
        break missingId;
      }

      id = R.id.item_wifi_password;
      LinearLayout itemWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ProgressBar ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.label_device_name;
      TextView labelDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (labelDeviceName == null) {
        break missingId;
      }

      id = R.id.label_group_name;
      TextView labelGroupName = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupName == null) {
        break missingId;
      }

      id = R.id.label_local_ip;
      TextView labelLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (labelLocalIp == null) {
        break missingId;
      }

      id = R.id.label_wifi_password;
      TextView labelWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelWifiPassword == null) {
        break missingId;
      }

      id = R.id.rv_discover_peer_devices;
      RecyclerView rvDiscoverPeerDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverPeerDevices == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included title bar is found as a plain View first, so a missing include is reported as
      // title_bar through the usual break.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the include happens inside the lookup sequence, so any exception from
      // ViewCommonTitleBinding.bind propagates before the remaining text views are searched.
      ViewCommonTitleBinding binding_titleBar = ViewCommonTitleBinding.bind(titleBar);

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_local_ip;
      TextView tvLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalIp == null) {
        break missingId;
      }

      id = R.id.tv_peer_devices_title;
      TextView tvPeerDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerDevicesTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_password;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root is passed twice, as rootView
      // and as contentContainer, and the title bar arrives as its binding rather than the raw
      // View.
      return new FragmentMethodWifiBinding((LinearLayout) rootView, bottomButtons, btnCreateGroup,
          btnDisbandGroup, checkboxWifi, contentContainer, itemDeviceName, itemGroupName,
          itemLocalIp, itemWifiPassword, ivRefresh, labelDeviceName, labelGroupName, labelLocalIp,
          labelWifiPassword, rvDiscoverPeerDevices, scrollContainer, binding_titleBar,
          tvDeviceName, tvGroupName, tvLocalIp, tvPeerDevicesTitle, tvWifiPassword);
    }
    // getResourceName yields the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/scroll_container" when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
