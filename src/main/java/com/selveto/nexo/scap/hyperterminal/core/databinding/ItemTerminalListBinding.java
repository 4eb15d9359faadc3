/*
 * Wraps the item_terminal_list layout, which has a ConstraintLayout root, an icon container with
 * an icon, a menu image, and a text container with two lines of text. inflate produces the layout
 * and passes its root to bind. bind finds each view by id, in field order, and throws naming the
 * first that is missing. The resulting instance holds only the root and these six views.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemTerminalListBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this binding cannot be built on a root of
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvFirstLine;

  @NonNull
  public final TextView tvSecondLine;

  private ItemTerminalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout iconContainer, @NonNull ImageView ivIcon, @NonNull ImageView ivMenu,
      @NonNull LinearLayout textContainer, @NonNull TextView tvFirstLine,
      @NonNull TextView tvSecondLine) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.textContainer = textContainer;
    this.tvFirstLine = tvFirstLine;
    this.tvSecondLine = tvSecondLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent layout parameters; the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters on the root without adding it, so
    // the next step decides attachment on its own.
    View root = inflater.inflate(R.layout.item_terminal_list, parent, false);
    // parent is dereferenced here, so it may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids in this layout mix camelCase (iconContainer, ivIcon, ivMenu, textContainer) and
    // snake_case (tv_first_line, tv_second_line), and each R.id reference must match the layout
    // exactly. Because id is assigned before every check, a break leaves the failing id in place.
    // For example, if ivMenu is absent, the error names ivMenu and textContainer onwards are
    // skipped.
    missingId: {
      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_first_line;
      TextView tvFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLine == null) {
        break missingId;
      }

      id = R.id.tv_second_line;
      TextView tvSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLine == null) {
        break missingId;
      }

      return new ItemTerminalListBinding((ConstraintLayout) rootView, iconContainer, ivIcon, ivMenu,
          textContainer, tvFirstLine, tvSecondLine);
    }
    // Runs only when a lookup failed, and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
