/*
 * Binds activity_developer_options, where the container is the layout root itself. Either inflate
 * overload leads to bind, which stores the root twice, once as rootView and once as the public
 * flContainer.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * ViewBinding for {@code activity_developer_options.xml}. Exposes the root container.
 */
public final class ActivityDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivityDeveloperOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer needs no search among the children, since it is the root; a non-FrameLayout root
    // throws ClassCastException here.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivityDeveloperOptionsBinding((FrameLayout) rootView, flContainer);
  }
}
