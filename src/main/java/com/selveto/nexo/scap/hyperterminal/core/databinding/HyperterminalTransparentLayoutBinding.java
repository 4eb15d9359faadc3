/*
 * Wraps the layout hyperterminal_transparent_layout and exposes only its RelativeLayout root;
 * having no child fields, bind does no lookups and only checks and casts the root.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class HyperterminalTransparentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HyperterminalTransparentLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperterminalTransparentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperterminalTransparentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.hyperterminal_transparent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyperterminalTransparentLayoutBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException named rootView even though the
    // parameter is marked non-null; a non-null root that is not a RelativeLayout fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HyperterminalTransparentLayoutBinding((RelativeLayout) rootView);
  }
}
