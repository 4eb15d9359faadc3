/*
 * Holds typed references to the views of the dialog_more_terminal layout, whose FrameLayout root
 * has one required RecyclerView. Both inflate overloads end in bind. bind looks up the
 * RecyclerView under the root, then either wraps both views in a new instance or throws
 * NullPointerException naming the missing id.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogMoreTerminalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerMoreTerminals;

  private DialogMoreTerminalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerMoreTerminals) {
    this.rootView = rootView;
    this.recyclerMoreTerminals = recyclerMoreTerminals;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the inflater does not attach, so
    // the returned View stays the layout root. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_more_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreTerminalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_more_terminals;
      RecyclerView recyclerMoreTerminals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreTerminals == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even when
      // the RecyclerView id resolved.
      return new DialogMoreTerminalBinding((FrameLayout) rootView, recyclerMoreTerminals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
