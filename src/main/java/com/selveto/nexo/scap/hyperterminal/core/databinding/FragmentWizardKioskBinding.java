/*
 * Inflates the kiosk wizard layout, or wraps a view that is already inflated, and holds typed
 * references to its back and next controls, its two option rows with their check images, and its
 * title and description texts. Both inflate overloads end in bind. bind looks up every required
 * child by ID in a fixed order and builds an instance only once all of them are found. If a child
 * is missing, bind throws rather than returning a partial object. The constructor is private, so
 * callers get instances only through inflate or bind, and getRoot returns the layout's top-level
 * view.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentWizardKioskBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivCheckBackground;

  @NonNull
  public final ImageView ivCheckKiosk;

  @NonNull
  public final LinearLayout optionBackgroundMode;

  @NonNull
  public final LinearLayout optionKioskMode;

  @NonNull
  public final LinearLayout panelOptions;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final TextView tvBackgroundDesc;

  @NonNull
  public final TextView tvBackgroundTitle;

  @NonNull
  public final TextView tvKioskDesc;

  @NonNull
  public final TextView tvKioskTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentWizardKioskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnNext, @NonNull ImageView ivCheckBackground,
      @NonNull ImageView ivCheckKiosk, @NonNull LinearLayout optionBackgroundMode,
      @NonNull LinearLayout optionKioskMode, @NonNull LinearLayout panelOptions,
      @NonNull ScrollView scrollArea, @NonNull TextView tvBackgroundDesc,
      @NonNull TextView tvBackgroundTitle, @NonNull TextView tvKioskDesc,
      @NonNull TextView tvKioskTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ivCheckBackground = ivCheckBackground;
    this.ivCheckKiosk = ivCheckKiosk;
    this.optionBackgroundMode = optionBackgroundMode;
    this.optionKioskMode = optionKioskMode;
    this.panelOptions = panelOptions;
    this.scrollArea = scrollArea;
    this.tvBackgroundDesc = tvBackgroundDesc;
    this.tvBackgroundTitle = tvBackgroundTitle;
    this.tvKioskDesc = tvKioskDesc;
    this.tvKioskTitle = tvKioskTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Without a parent, the inflater has no container from
   * which to build layout params for the root until something adds it to one.
   */
  @NonNull
  public static FragmentWizardKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the view by hand afterwards, so bind runs on
   * the new root itself and not on the parent that an attaching inflate would return. Passing
   * parent still lets the inflater build layout params that suit it. When attachToParent is true,
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentWizardKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView, which must be the ConstraintLayout root of this layout; any other
   * type makes the cast in the return throw ClassCastException.
   */
  @NonNull
  public static FragmentWizardKioskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the ID that
    // was not found. For example, if btnNext is absent, the second check breaks with id equal to
    // R.id.btnNext, and the twelve lookups after it never run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Snake-case IDs such as iv_check_background map to camel-case fields such as
      // ivCheckBackground, so a field name does not show exactly which ID is searched for.
      id = R.id.iv_check_background;
      ImageView ivCheckBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBackground == null) {
        break missingId;
      }

      id = R.id.iv_check_kiosk;
      ImageView ivCheckKiosk = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckKiosk == null) {
        break missingId;
      }

      id = R.id.option_background_mode;
      LinearLayout optionBackgroundMode = ViewBindings.findChildViewById(rootView, id);
      if (optionBackgroundMode == null) {
        break missingId;
      }

      id = R.id.option_kiosk_mode;
      LinearLayout optionKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (optionKioskMode == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      LinearLayout panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.scrollArea;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.tv_background_desc;
      TextView tvBackgroundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundDesc == null) {
        break missingId;
      }

      id = R.id.tv_background_title;
      TextView tvBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_desc;
      TextView tvKioskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskDesc == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_title;
      TextView tvKioskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned non-null views.
      return new FragmentWizardKioskBinding((ConstraintLayout) rootView, btnBack, btnNext,
          ivCheckBackground, ivCheckKiosk, optionBackgroundMode, optionKioskMode, panelOptions,
          scrollArea, tvBackgroundDesc, tvBackgroundTitle, tvKioskDesc, tvKioskTitle, tvSubtitle,
          tvTitle);
    }
    // Turns the failing ID into its resource name in package:type/entry form, so the message names
    // the absent child instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
