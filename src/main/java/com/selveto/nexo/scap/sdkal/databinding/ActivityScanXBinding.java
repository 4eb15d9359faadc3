/*
 * Wraps a view of the activity_scan_x layout: the root FrameLayout and the view_finder
 * PreviewView, the CameraX view for camera preview. inflate builds the view detached, adds it to
 * the parent only on request and passes it to bind. bind returns a binding only when the preview
 * view is found and otherwise throws NullPointerException naming the missing id.
 */
package com.selveto.nexo.scap.sdkal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.sdkal.R;

public final class ActivityScanXBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityScanXBinding(@NonNull FrameLayout rootView, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the adding under this method's control; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_scan_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanXBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // An unchecked cast: a layout whose root is not a FrameLayout throws ClassCastException
      // here.
      return new ActivityScanXBinding((FrameLayout) rootView, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
