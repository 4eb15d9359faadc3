/*
 * Binds item_choose_target_list, whose ConstraintLayout root holds an icon frame with an image, a
 * menu image, and a text container with three lines. inflate creates the tree and calls bind,
 * which looks up all seven children by ID under the root and stops at the first one that is
 * absent. If all are found, it builds an instance whose fields never change. A missing view
 * surfaces as a NullPointerException carrying that view's resource name.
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

public final class ItemChooseTargetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  /**
   * findChildViewById searches below each direct child of the root, so views nested inside
   * containers are found as well as direct children.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvFirstLine;

  @NonNull
  public final TextView tvSecondLine;

  @NonNull
  public final TextView tvThirdLine;

  /**
   * Every argument comes from bind, which passes none that is null.
   */
  private ItemChooseTargetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout iconContainer, @NonNull ImageView ivIcon, @NonNull ImageView ivMenu,
      @NonNull LinearLayout textContainer, @NonNull TextView tvFirstLine,
      @NonNull TextView tvSecondLine, @NonNull TextView tvThirdLine) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.textContainer = textContainer;
    this.tvFirstLine = tvFirstLine;
    this.tvSecondLine = tvSecondLine;
    this.tvThirdLine = tvThirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params; attaching happens only in the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_choose_target_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTargetListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matches the field order. For example, if tv_second_line is absent,
    // iconContainer through tv_first_line are found, the break leaves id at tv_second_line, and
    // the message names that entry.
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

      id = R.id.tv_third_line;
      TextView tvThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after every child lookup has
      // succeeded.
      return new ItemChooseTargetListBinding((ConstraintLayout) rootView, iconContainer, ivIcon,
          ivMenu, textContainer, tvFirstLine, tvSecondLine, tvThirdLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
