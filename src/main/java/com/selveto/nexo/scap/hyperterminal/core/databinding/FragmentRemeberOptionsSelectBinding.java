/*
 * Gives typed, final fields for the views of the fragment_remeber_options_select layout: a title,
 * a description, a RecyclerView, and three text views in a bottom container. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves seven children by id and
 * takes the FrameLayout root itself as dialogRoot. If any child is absent, it throws a
 * NullPointerException naming the first missing id. The fields are final and public, so callers
 * read views straight from the object that bind returns.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentRemeberOptionsSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomButtonContainer;

  @NonNull
  public final TextView btnCancel;

  /**
   * btnCancel, btnForget and btnSave are typed as TextView, so the layout may use any TextView
   * subclass at those ids.
   */
  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnSave;

  /**
   * Alias of rootView: bind casts the root instead of searching for it, so this field and
   * getRoot() are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final RecyclerView rvRememberOptions;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentRemeberOptionsSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomButtonContainer, @NonNull TextView btnCancel,
      @NonNull TextView btnForget, @NonNull TextView btnSave, @NonNull FrameLayout dialogRoot,
      @NonNull RecyclerView rvRememberOptions, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnCancel = btnCancel;
    this.btnForget = btnForget;
    this.btnSave = btnSave;
    this.dialogRoot = dialogRoot;
    this.rvRememberOptions = rvRememberOptions;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemeberOptionsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemeberOptionsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach below calls addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_remeber_options_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemeberOptionsSelectBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the throw can name the first id that was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_button_container;
      RelativeLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Comes after the four bottom-area lookups, so a missing button is reported before a root of
      // the wrong type is detected by this cast.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.rv_remember_options;
      RecyclerView rvRememberOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRememberOptions == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. dialogRoot and the first argument are both the
      // same root, cast to FrameLayout.
      return new FragmentRemeberOptionsSelectBinding((FrameLayout) rootView, bottomButtonContainer,
          btnCancel, btnForget, btnSave, dialogRoot, rvRememberOptions, tvDesc, tvTitle);
    }
    // Example: if btn_forget is missing, the break leaves id at R.id.btn_forget. btn_save and
    // everything after it are never looked up, and the message names btn_forget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
