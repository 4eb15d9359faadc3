/*
 * Binds a download-failure popup: a FrameLayout root, two buttons and an info TextView, with the
 * root also exposed as layoutMain. The inflate overloads inflate the popup and call bind. bind
 * looks up btn_manual, btn_retry and tv_completed_info in that order. It builds the binding only
 * when all three are found, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class PopupDownloadFailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnManual;

  @NonNull
  public final Button btnRetry;

  /**
   * Same object as the root view. bind assigns it by casting the root, so it needs no id lookup
   * and can never cause a missing-view error.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final TextView tvCompletedInfo;

  private PopupDownloadFailBinding(@NonNull FrameLayout rootView, @NonNull Button btnManual,
      @NonNull Button btnRetry, @NonNull FrameLayout layoutMain,
      @NonNull TextView tvCompletedInfo) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnRetry = btnRetry;
    this.layoutMain = layoutMain;
    this.tvCompletedInfo = tvCompletedInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDownloadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_download_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDownloadFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the most recent lookup. If btn_retry is missing, btn_manual has
    // already been found, and the exception reports R.id.btn_retry.
    missingId: {
      id = R.id.btn_manual;
      Button btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Placed between lookups but involves none, so id still holds R.id.btn_retry here. That
      // value is harmless, because the next lookup overwrites id before any break can happen.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.tv_completed_info;
      TextView tvCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedInfo == null) {
        break missingId;
      }

      return new PopupDownloadFailBinding((FrameLayout) rootView, btnManual, btnRetry, layoutMain,
          tvCompletedInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
