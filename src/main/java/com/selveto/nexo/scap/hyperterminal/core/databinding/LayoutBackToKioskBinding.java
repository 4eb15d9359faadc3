/*
 * Holds typed references into a back-to-kiosk layout: an ImageView, two TextViews and the root
 * LinearLayout itself. Either inflate overload inflates the layout and passes the result to bind.
 * bind resolves the children in the order iv_kiosk, tv_countdown, tv_title, and on the first miss
 * throws a NullPointerException carrying that id's resource name.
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

public final class LayoutBackToKioskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKiosk;

  /**
   * Always the same object as the root view, because bind takes it from the root rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout layoutBackKiosk;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  private LayoutBackToKioskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKiosk,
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
  public static LayoutBackToKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackToKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // view is added by hand, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.layout_back_to_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackToKioskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from any check jumps past the return to the throw. Because id was set just before
    // that check, the error names the missing child, e.g. R.id.tv_countdown when only the
    // countdown text is absent.
    missingId: {
      id = R.id.iv_kiosk;
      ImageView ivKiosk = ViewBindings.findChildViewById(rootView, id);
      if (ivKiosk == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot fail. It throws a ClassCastException only if
      // the layout root is not a LinearLayout.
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

      return new LayoutBackToKioskBinding((LinearLayout) rootView, ivKiosk, layoutBackKiosk,
          tvCountdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
