/*
 * Binds the item_terminal_info_connection_mode layout, whose RelativeLayout root holds three text
 * views, to typed fields. The inflate overloads create the layout and always finish by calling
 * bind, which can also be used alone on an existing root. bind checks tv_channel, then
 * tv_disconnect, then tv_info, and throws on the first one it cannot find.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemTerminalInfoConnectionModeBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the root it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvInfo;

  private ItemTerminalInfoConnectionModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChannel, @NonNull TextView tvDisconnect, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvChannel = tvChannel;
    this.tvDisconnect = tvDisconnect;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalInfoConnectionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalInfoConnectionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the root's layout parameters here; the root is added to it
    // below only when attachToParent is true, and a null parent with true would fail in addView.
    View root = inflater.inflate(R.layout.item_terminal_info_connection_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalInfoConnectionModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, a break exits with id still set to the view that
    // was not found; if only tv_info is absent, the message names tv_info.
    missingId: {
      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemTerminalInfoConnectionModeBinding((RelativeLayout) rootView, tvChannel,
          tvDisconnect, tvInfo);
    }
    // Only this path runs after a break; the id's resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
