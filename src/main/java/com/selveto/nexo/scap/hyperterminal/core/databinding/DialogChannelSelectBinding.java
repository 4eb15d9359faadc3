/*
 * Binds dialog_channel_select, whose ScrollView root wraps a radio group of options, a title and
 * cancel and save controls that are TextViews. inflate builds the tree and passes it to bind,
 * which finds four children by id, takes the scroll container from the root itself and throws,
 * naming the id, when a lookup fails.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * ViewBinding for {@code dialog_channel_select.xml}. Wraps the root {@link ScrollView}, the radio
 * group, the title and both action controls.
 */
public final class DialogChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * The same ScrollView as rootView, exposed again under the container name.
   */
  @NonNull
  public final ScrollView dialogScrollContainer;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final TextView tvTitle;

  private DialogChannelSelectBinding(@NonNull ScrollView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSave, @NonNull ScrollView dialogScrollContainer,
      @NonNull RadioGroup rgOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.dialogScrollContainer = dialogScrollContainer;
    this.rgOptions = rgOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the last id tried, so the error names the first absent view; if rg_options is
    // missing after both buttons are found, R.id.rg_options is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be the reported missing view and
      // leaves id unchanged; a non-ScrollView root throws ClassCastException here.
      ScrollView dialogScrollContainer = (ScrollView) rootView;

      id = R.id.rg_options;
      RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view.
      return new DialogChannelSelectBinding((ScrollView) rootView, btnCancel, btnSave,
          dialogScrollContainer, rgOptions, tvTitle);
    }
    // The message gives the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
