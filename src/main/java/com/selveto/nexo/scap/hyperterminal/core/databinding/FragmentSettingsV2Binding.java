/*
 * Binds the fragment_settings_v2 layout: a LinearLayout root with two FrameLayout children found
 * by the ids detail_container and list_container. Both inflate overloads inflate the layout and
 * defer to bind. bind resolves detail_container before list_container and throws, naming the first
 * one that is absent.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentSettingsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final FrameLayout listContainer;

  private FragmentSettingsV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout detailContainer, @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root and not the parent; addView
    // attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsV2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_container;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing container is reported
      // before a wrong root type would throw ClassCastException.
      return new FragmentSettingsV2Binding((LinearLayout) rootView, detailContainer,
          listContainer);
    }
    // If only list_container is absent, id still holds its id from the last assignment, giving
    // "Missing required view with ID: <package>:id/list_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
