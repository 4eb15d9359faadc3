/*
 * Binds activity_kiosk, whose ConstraintLayout root holds a background image, exit, Bluetooth and
 * network image buttons, a network info block with its text and a middle ViewStub. inflate builds
 * the tree and passes it to bind, which looks up each child by id in a fixed order and either
 * returns a binding holding all seven or throws naming the first id not found.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * ViewBinding for {@code activity_kiosk.xml}. Exposes the background image, the exit, Bluetooth
 * and network buttons, the network info views and the middle view stub.
 */
public final class ActivityKioskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final ImageView btnOpenBluetooth;

  @NonNull
  public final ImageView btnOpenNetwork;

  @NonNull
  public final ConstraintLayout layoutNetworkInfo;

  /**
   * Holds the stub object itself, not the view it inflates into; once inflated, the stub leaves
   * the hierarchy while this reference stays.
   */
  @NonNull
  public final ViewStub stubMiddle;

  @NonNull
  public final TextView tvNetworkInfo;

  private ActivityKioskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView btnExit, @NonNull ImageView btnOpenBluetooth,
      @NonNull ImageView btnOpenNetwork, @NonNull ConstraintLayout layoutNetworkInfo,
      @NonNull ViewStub stubMiddle, @NonNull TextView tvNetworkInfo) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnExit = btnExit;
    this.btnOpenBluetooth = btnOpenBluetooth;
    this.btnOpenNetwork = btnOpenNetwork;
    this.layoutNetworkInfo = layoutNetworkInfo;
    this.stubMiddle = stubMiddle;
    this.tvNetworkInfo = tvNetworkInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to a non-null parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKioskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break reports that one. For example, if bg_image is
    // found but btn_exit is not, id is R.id.btn_exit when the block ends and the message names
    // btn_exit; the later ids are never looked up.
    missingId: {
      id = R.id.bg_image;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_open_bluetooth;
      ImageView btnOpenBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBluetooth == null) {
        break missingId;
      }

      id = R.id.btn_open_network;
      ImageView btnOpenNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNetwork == null) {
        break missingId;
      }

      id = R.id.layout_network_info;
      ConstraintLayout layoutNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkInfo == null) {
        break missingId;
      }

      id = R.id.stub_middle;
      ViewStub stubMiddle = ViewBindings.findChildViewById(rootView, id);
      if (stubMiddle == null) {
        break missingId;
      }

      id = R.id.tv_network_info;
      TextView tvNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityKioskBinding((ConstraintLayout) rootView, bgImage, btnExit,
          btnOpenBluetooth, btnOpenNetwork, layoutNetworkInfo, stubMiddle, tvNetworkInfo);
    }
    // getResourceName gives the full name with package, type and entry, such as the package
    // followed by id/btn_exit, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
