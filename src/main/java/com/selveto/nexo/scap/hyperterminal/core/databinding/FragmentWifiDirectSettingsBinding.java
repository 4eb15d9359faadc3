/*
 * Binds the Wi‑Fi P2P settings fragment layout to typed view references. inflate loads
 * R.layout.fragment_wifi_direct_settings and hands its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor, so every final field is set once and
 * is non-null for the life of the binding. If a child is missing, bind throws a
 * NullPointerException that names the first absent id in lookup order. rootView and rootLayout end
 * up as the same object, and getRoot returns it.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * Wi‑Fi P2P fragment root is {@link ConstraintLayout}.
 */
public final class FragmentWifiDirectSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind sets it to the same instance as
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnDisbandGroup;

  @NonNull
  public final ConstraintLayout itemDeviceName;

  @NonNull
  public final ConstraintLayout itemGroupName;

  @NonNull
  public final ConstraintLayout itemLocalIp;

  @NonNull
  public final ConstraintLayout itemWifiPassword;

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
  public final LinearLayout layoutHeader;

  /**
   * Same instance as rootView, because bind casts the root itself instead of searching for a
   * child. This field therefore never fails an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds only the view. An adapter and a layout manager must be attached by the caller before the
   * list shows anything.
   */
  @NonNull
  public final RecyclerView rvDiscoverPeerDevices;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLocalIp;

  @NonNull
  public final TextView tvPeerDevicesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiPassword;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor just stores each reference.
   */
  private FragmentWifiDirectSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull ImageButton btnBack,
      @NonNull Button btnCreateGroup, @NonNull Button btnDisbandGroup,
      @NonNull ConstraintLayout itemDeviceName, @NonNull ConstraintLayout itemGroupName,
      @NonNull ConstraintLayout itemLocalIp, @NonNull ConstraintLayout itemWifiPassword,
      @NonNull ProgressBar ivRefresh, @NonNull TextView labelDeviceName,
      @NonNull TextView labelGroupName, @NonNull TextView labelLocalIp,
      @NonNull TextView labelWifiPassword, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvDiscoverPeerDevices,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView tvDeviceName,
      @NonNull TextView tvGroupName, @NonNull TextView tvLocalIp,
      @NonNull TextView tvPeerDevicesTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWifiPassword) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.btnBack = btnBack;
    this.btnCreateGroup = btnCreateGroup;
    this.btnDisbandGroup = btnDisbandGroup;
    this.itemDeviceName = itemDeviceName;
    this.itemGroupName = itemGroupName;
    this.itemLocalIp = itemLocalIp;
    this.itemWifiPassword = itemWifiPassword;
    this.ivRefresh = ivRefresh;
    this.labelDeviceName = labelDeviceName;
    this.labelGroupName = labelGroupName;
    this.labelLocalIp = labelLocalIp;
    this.labelWifiPassword = labelWifiPassword;
    this.layoutHeader = layoutHeader;
    this.rootLayout = rootLayout;
    this.rvDiscoverPeerDevices = rvDiscoverPeerDevices;
    this.scrollContainer = scrollContainer;
    this.tvDeviceName = tvDeviceName;
    this.tvGroupName = tvGroupName;
    this.tvLocalIp = tvLocalIp;
    this.tvPeerDevicesTitle = tvPeerDevicesTitle;
    this.tvTitle = tvTitle;
    this.tvWifiPassword = tvWifiPassword;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout because bind cast it to that
   * class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentWifiDirectSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand. LayoutInflater.inflate
   * with true would return the parent rather than the new root, and bind needs the new root.
   * Passing the parent still lets the root's layout_ attributes become real layout params.
   */
  @NonNull
  public static FragmentWifiDirectSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_direct_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView by id, in a fixed order, inside the labeled block
   * missingId. Any null result breaks out of the block with id still holding the id that failed.
   * Each found view is assigned to a typed local, so a view of a different class in the layout
   * throws ClassCastException here rather than reporting a missing id.
   */
  @NonNull
  public static FragmentWifiDirectSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      // id is assigned before each lookup so that after a break it names exactly the missing view.
      // For example, if bottom_buttons is found but btn_back is not, control leaves the block with
      // id = R.id.btn_back, and no later id is checked.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.item_device_name;
      ConstraintLayout itemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_group_name;
      ConstraintLayout itemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupName == null) {
        break missingId;
      }

      id = R.id.item_local_ip;
      ConstraintLayout itemLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalIp == null) {
        break missingId;
      }

      id = R.id.item_wifi_password;
      ConstraintLayout itemWifiPassword = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup or null check is needed. The cast
      // throws ClassCastException if the layout's root is some other view type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_discover_peer_devices;
      RecyclerView rvDiscoverPeerDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverPeerDevices == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_password;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      // rootView is passed twice: once as the root and once as rootLayout.
      return new FragmentWifiDirectSettingsBinding((ConstraintLayout) rootView, bottomButtons,
          btnBack, btnCreateGroup, btnDisbandGroup, itemDeviceName, itemGroupName, itemLocalIp,
          itemWifiPassword, ivRefresh, labelDeviceName, labelGroupName, labelLocalIp,
          labelWifiPassword, layoutHeader, rootLayout, rvDiscoverPeerDevices, scrollContainer,
          tvDeviceName, tvGroupName, tvLocalIp, tvPeerDevicesTitle, tvTitle, tvWifiPassword);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, for example package:id/tv_title, so the message names the view instead of giving a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
