/*
 * Wraps a view of the item_route layout in typed references: the root LinearLayout, which also
 * serves as layoutRouteSetting, and the tv_route_ip text view. Both inflate overloads inflate the
 * view without attaching it, add it to the parent only on request, then pass it to bind, which
 * checks for the required child and fails at once when it is absent.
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

public final class ItemRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRouteSetting;

  @NonNull
  public final TextView tvRouteIp;

  private ItemRouteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRouteSetting,
      @NonNull TextView tvRouteIp) {
    this.rootView = rootView;
    this.layoutRouteSetting = layoutRouteSetting;
    this.tvRouteIp = tvRouteIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, while false leaves attaching to
    // the next step; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the layoutRouteSetting view, so this unchecked cast throws
      // ClassCastException when the layout's root is not a LinearLayout.
      LinearLayout layoutRouteSetting = (LinearLayout) rootView;

      id = R.id.tv_route_ip;
      TextView tvRouteIp = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteIp == null) {
        break missingId;
      }

      return new ItemRouteBinding((LinearLayout) rootView, layoutRouteSetting, tvRouteIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
