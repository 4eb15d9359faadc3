/*
 * Binds a transport list item whose ConstraintLayout root holds an ImageView and a TextView. Both
 * inflate overloads inflate the item layout and hand it to bind, which can also be called directly
 * on an existing item view. bind finds iv_transport and then tv_transport. It returns a binding
 * only when both are found, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class TransportItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTransport;

  @NonNull
  public final TextView tvTransport;

  private TransportItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTransport, @NonNull TextView tvTransport) {
    this.rootView = rootView;
    this.ivTransport = ivTransport;
    this.tvTransport = tvTransport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the parent supply layout params without attaching the view. The addView
    // call attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.transport_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each lookup lets the single throw after this block report whichever child
    // broke out. For example, a missing text view leaves id at R.id.tv_transport.
    missingId: {
      id = R.id.iv_transport;
      ImageView ivTransport = ViewBindings.findChildViewById(rootView, id);
      if (ivTransport == null) {
        break missingId;
      }

      id = R.id.tv_transport;
      TextView tvTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvTransport == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type fails with a
      // ClassCastException even when both children are present.
      return new TransportItemLayoutBinding((ConstraintLayout) rootView, ivTransport, tvTransport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
