/*
 * Gives typed access to the left-hand variant of the back-to-kiosk layout, with the same four
 * fields and the same lookup order as the other back-to-kiosk binding. The inflate overloads
 * inflate this variant's own layout resource and hand it to bind. bind searches below the root for
 * iv_kiosk, tv_countdown and tv_title in turn, and throws a NullPointerException with the resource
 * name of the first one it cannot find.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class LayoutBackToKioskLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKiosk;

  /**
   * Aliases the root view: bind fills it by casting the root, so getRoot and this field return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutBackKiosk;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  private LayoutBackToKioskLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKiosk,
      @NonNull LinearLayout layoutBackKiosk, @NonNull TextView tvCountdown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivKiosk = ivKiosk;
    this.layoutBackKiosk = layoutBackKiosk;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackToKioskLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackToKioskLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView call then performs the
    // attach only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_back_to_kiosk_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackToKioskLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so the shared throw after the block always reports the
    // child that broke out. If tv_title alone is missing, the first two lookups succeed and the
    // message names R.id.tv_title.
    missingId: {
      id = R.id.iv_kiosk;
      ImageView ivKiosk = ViewBindings.findChildViewById(rootView, id);
      if (ivKiosk == null) {
        break missingId;
      }

      LinearLayout layoutBackKiosk = (LinearLayout) rootView;

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views, so every field of the new object is
      // non-null.
      return new LayoutBackToKioskLeftBinding((LinearLayout) rootView, ivKiosk, layoutBackKiosk,
          tvCountdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
