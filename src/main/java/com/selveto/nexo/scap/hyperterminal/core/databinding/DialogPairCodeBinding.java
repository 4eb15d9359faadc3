/*
 * Binds the dialog_pair_code layout, a FrameLayout root with six required children: two
 * LinearLayouts and four TextViews, which callers reach through public final fields. inflate
 * builds the view tree, then bind looks up each child by id in a fixed order. bind builds the
 * instance only when every lookup succeeds, so a returned binding never holds a null field.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class DialogPairCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llCodeGroup;

  @NonNull
  public final TextView tvCodePart1;

  @NonNull
  public final TextView tvCodePart2;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPairCodeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout llCodeGroup, @NonNull TextView tvCodePart1,
      @NonNull TextView tvCodePart2, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.llCodeGroup = llCodeGroup;
    this.tvCodePart1 = tvCodePart1;
    this.tvCodePart2 = tvCodePart2;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so the returned View is the layout root, not parent. The
    // optional addView afterwards then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pair_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // If tv_code_part1 and tv_message were both absent, the block stops at tv_code_part1 and the
    // later check is never reached.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_code_group;
      LinearLayout llCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCodeGroup == null) {
        break missingId;
      }

      id = R.id.tv_code_part1;
      TextView tvCodePart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCodePart1 == null) {
        break missingId;
      }

      id = R.id.tv_code_part2;
      TextView tvCodePart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCodePart2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPairCodeBinding((FrameLayout) rootView, container, llCodeGroup, tvCodePart1,
          tvCodePart2, tvMessage, tvTitle);
    }
    // getResourceName turns the integer id into its package-qualified name, such as
    // package:id/tv_title, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
