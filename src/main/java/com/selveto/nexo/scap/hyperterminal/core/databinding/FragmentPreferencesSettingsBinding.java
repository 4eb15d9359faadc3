/*
 * Gives typed, final fields for the views of the fragment_preferences_settings layout: two
 * checkboxes, two option rows with their images, a text view, and the root container. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up nine children by id in a fixed
 * order and uses the root itself as contentContainer. The first lookup that returns null makes it
 * throw a NullPointerException that carries that id's resource name. The finished binding is
 * immutable and keeps only references into the view tree it was given.
 */
package com.selveto.nexo.scap.hyperterminal.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selveto.nexo.scap.hyperterminal.core.R;

public final class FragmentPreferencesSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxShowRememeber;

  @NonNull
  public final CheckBox checkboxShowSetting;

  /**
   * Not a separate view: bind stores the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imgListView;

  @NonNull
  public final ImageView imgRadarView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final ImageView ivCheckRadar;

  /**
   * Found by id under the root, like optionRadarView. Both are typed as LinearLayout, so a view of
   * any other class at that id fails the assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout optionListView;

  @NonNull
  public final LinearLayout optionRadarView;

  @NonNull
  public final TextView tvServicesDisplay;

  private FragmentPreferencesSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxShowRememeber, @NonNull CheckBox checkboxShowSetting,
      @NonNull LinearLayout contentContainer, @NonNull ImageView imgListView,
      @NonNull ImageView imgRadarView, @NonNull ImageView ivCheckList,
      @NonNull ImageView ivCheckRadar, @NonNull LinearLayout optionListView,
      @NonNull LinearLayout optionRadarView, @NonNull TextView tvServicesDisplay) {
    this.rootView = rootView;
    this.checkboxShowRememeber = checkboxShowRememeber;
    this.checkboxShowSetting = checkboxShowSetting;
    this.contentContainer = contentContainer;
    this.imgListView = imgListView;
    this.imgRadarView = imgRadarView;
    this.ivCheckList = ivCheckList;
    this.ivCheckRadar = ivCheckRadar;
    this.optionListView = optionListView;
    this.optionRadarView = optionRadarView;
    this.tvServicesDisplay = tvServicesDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the new view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only shapes the root's layout params; attaching is done separately
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_preferences_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report whichever id was being
    // searched when a break happened.
    int id;
    missingId: {
      id = R.id.checkbox_show_rememeber;
      CheckBox checkboxShowRememeber = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShowRememeber == null) {
        break missingId;
      }

      id = R.id.checkbox_show_setting;
      CheckBox checkboxShowSetting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShowSetting == null) {
        break missingId;
      }

      // This cast runs only after both checkboxes are found. Example: with checkbox_show_setting
      // missing and a root that is not a LinearLayout, the missing-view exception comes first and
      // this cast is never reached.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.img_list_view;
      ImageView imgListView = ViewBindings.findChildViewById(rootView, id);
      if (imgListView == null) {
        break missingId;
      }

      id = R.id.img_radar_view;
      ImageView imgRadarView = ViewBindings.findChildViewById(rootView, id);
      if (imgRadarView == null) {
        break missingId;
      }

      id = R.id.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      id = R.id.iv_check_radar;
      ImageView ivCheckRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckRadar == null) {
        break missingId;
      }

      id = R.id.option_list_view;
      LinearLayout optionListView = ViewBindings.findChildViewById(rootView, id);
      if (optionListView == null) {
        break missingId;
      }

      id = R.id.option_radar_view;
      LinearLayout optionRadarView = ViewBindings.findChildViewById(rootView, id);
      if (optionRadarView == null) {
        break missingId;
      }

      id = R.id.tv_services_display;
      TextView tvServicesDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesDisplay == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root is cast again here for the
      // private rootView field.
      return new FragmentPreferencesSettingsBinding((LinearLayout) rootView,
          checkboxShowRememeber, checkboxShowSetting, contentContainer, imgListView, imgRadarView,
          ivCheckList, ivCheckRadar, optionListView, optionRadarView, tvServicesDisplay);
    }
    // Example: if every view up to option_radar_view exists but tv_services_display does not, id
    // still holds R.id.tv_services_display, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
