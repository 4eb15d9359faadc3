/*
 * Wraps a view of the item_setting_row layout in typed references to its arrow image, name and
 * status texts and the root LinearLayout, which is exposed both as the root and as llSettingRow.
 * inflate builds the view and hands it to bind. bind looks up the three children in a fixed order
 * and throws on the first one missing, so a caller gets either a binding with every field non-null
 * or no binding at all.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class ItemSettingRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final LinearLayout llSettingRow;

  private ItemSettingRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemArrow,
      @NonNull TextView itemName, @NonNull TextView itemStatus,
      @NonNull LinearLayout llSettingRow) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.llSettingRow = llSettingRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming exactly the child that was not found; e.g. a layout lacking item_status passes the
    // first two checks and reports item_status.
    missingId: {
      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      LinearLayout llSettingRow = (LinearLayout) rootView;

      return new ItemSettingRowBinding((LinearLayout) rootView, itemArrow, itemName, itemStatus,
          llSettingRow);
    }
    // Turns the numeric id into its resource name (package:type/entry) so the message names the
    // missing view; this is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
