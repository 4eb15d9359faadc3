/*
 * Turns the view_dynamic_code layout into one object with a typed field for each required view.
 * inflate builds the view tree from the layout resource and, when asked, adds it to a parent. bind
 * then finds each child by id and passes every reference to the private constructor, so callers
 * reach the views through fields instead of repeated lookups. The root FrameLayout is held twice,
 * as rootView behind getRoot and as the public field root. If any required id is missing from the
 * layout, bind throws, so a layout edit that drops an id fails at bind time.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

/**
 * Instances come only from bind, since the constructor is private. Each field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class ViewDynamicCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout customKeyboard;

  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final GridLayout keyboardGrid;

  @NonNull
  public final LinearLayout layoutCode;

  /**
   * Same object as rootView: bind casts the view it was given and passes it for both parameters,
   * so no child lookup is made for it.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvRequestDeviceInfo;

  /**
   * Stores the references without checks, because bind has already rejected every null before
   * calling here.
   */
  private ViewDynamicCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull LinearLayout cardContainer,
      @NonNull LinearLayout customKeyboard, @NonNull EditText etCode1, @NonNull EditText etCode2,
      @NonNull EditText etCode3, @NonNull EditText etCode4, @NonNull GridLayout keyboardGrid,
      @NonNull LinearLayout layoutCode, @NonNull FrameLayout root, @NonNull TextView tvCode1,
      @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4,
      @NonNull TextView tvRequestDeviceInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.cardContainer = cardContainer;
    this.customKeyboard = customKeyboard;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.keyboardGrid = keyboardGrid;
    this.layoutCode = layoutCode;
    this.root = root;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvRequestDeviceInfo = tvRequestDeviceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is left detached and the root's layout attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the binding wraps the
    // layout's own root; inflating with true would return the parent instead. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_dynamic_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labelled block with id still set to the view that failed, so the
    // single throw after the block reports the right name.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.custom_keyboard;
      LinearLayout customKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboard == null) {
        break missingId;
      }

      id = R.id.etCode1;
      EditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.etCode2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.etCode3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.etCode4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.keyboard_grid;
      GridLayout keyboardGrid = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGrid == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is the view passed in. A root that is not a
      // FrameLayout throws ClassCastException here, after the earlier lookups have already
      // succeeded.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvCode1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tvCode2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tvCode3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tvCode4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_request_device_info;
      TextView tvRequestDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDeviceInfo == null) {
        break missingId;
      }

      return new ViewDynamicCodeBinding((FrameLayout) rootView, btnCancel, btnDelete, cardContainer,
          customKeyboard, etCode1, etCode2, etCode3, etCode4, keyboardGrid, layoutCode, root,
          tvCode1, tvCode2, tvCode3, tvCode4, tvRequestDeviceInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
