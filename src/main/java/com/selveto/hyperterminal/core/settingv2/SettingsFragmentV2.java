/*
 * Hosts the settings screen as a list of setting items plus a detail area, picking the layout from
 * the orientation each time the view is created. In landscape the list and a separate detail
 * container show side by side. In portrait the detail page is added over the hidden list in the
 * same container. onItemSelected maps the chosen item's id to a new detail fragment and passes it
 * to showDetailFragment. Back presses first pop the child fragment manager's back stack, and only
 * go to the activity once that stack is empty.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.settingv2.connection.ConnectionSettingsFragment;
import com.selveto.hyperterminal.core.settingv2.history.ParameterHistoryFragment;
import com.selveto.hyperterminal.core.settingv2.manager.DeviceAccessManagerFragment;
import com.selveto.hyperterminal.core.settingv2.manager.ServiceManagerFragment;
import com.selveto.hyperterminal.core.settingv2.preferences.PreferencesSettingFragment;
import com.selveto.hyperterminal.core.settingv2.sharing.SharingServicesFragment;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list fragment reports taps through onItemSelected, so this host decides where every detail
 * page opens.
 */
public class SettingsFragmentV2 extends Fragment implements ItemListFragment.OnItemSelectedListener {
    /**
     * Set on each view creation and read later by showDetailFragment and the back callback, so it
     * always matches the current layout.
     */
    private boolean isTwoPane;
    /**
     * Order matters: index 0 is the page opened automatically in two-pane mode.
     */
    private List<SettingItem> items;
    /**
     * Kept so onBackPressedFromChild can check and disable the same callback that onViewCreated
     * registered.
     */
    private OnBackPressedCallback backPressedCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_v2, container, false);
        // Decided by orientation alone, not by screen size, so any portrait screen gets the
        // single-pane layout.
        isTwoPane = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        FrameLayout detailContainer = view.findViewById(R.id.detail_container);
        detailContainer.setVisibility(isTwoPane ? View.VISIBLE : View.GONE);
        // When the installation check fails, the connection item is left out, giving four items
        // instead of five.
        if(!HiPOSUtils.isHiPOSInstalled()) {
            items = Arrays.asList(
                    new SettingItem(SettingItemId.SERVICE, R.string.settings_services_manager_title),
                    new SettingItem(SettingItemId.SHARING, R.string.settings_sharing_local_services_title),
                    new SettingItem(SettingItemId.PREF, R.string.settings_preferences_title),
                    new SettingItem(SettingItemId.DEVICE, R.string.settings_device_manager_title)
            );
        }else {
            items = Arrays.asList(
                    new SettingItem(SettingItemId.CONNECTION, R.string.settings_connection_title),
                    new SettingItem(SettingItemId.SERVICE, R.string.settings_services_manager_title),
                    new SettingItem(SettingItemId.SHARING, R.string.settings_sharing_local_services_title),
                    new SettingItem(SettingItemId.PREF, R.string.settings_preferences_title),
                    new SettingItem(SettingItemId.DEVICE, R.string.settings_device_manager_title)

            );
        }
        if (ParameterApiManager.hasParameterHistory()) {
            // Arrays.asList returns a fixed-size list where add would throw
            // UnsupportedOperationException, so it is copied into a growable list first.
            items = new ArrayList<>(items);
            items.add(new SettingItem(SettingItemId.HISTORY, R.string.settings_parameter_history_title));
        }
        // On recreation the child fragment manager restores the list fragment itself, so it is
        // only added on first creation.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.list_container, ItemListFragment.newInstance(items))
                    .commit();
        }
        // In two-pane mode the first item opens on first creation. Posting runs it after the
        // list commit, once the view is attached.
        if (isTwoPane && savedInstanceState == null && !items.isEmpty()) {
            view.post(() -> onItemSelected(items.get(0)));
        }
        // A detail page stacked over the list in single-pane mode is popped when the view comes
        // back in two-pane mode, and the first item opens in the detail pane instead.
        if (isTwoPane && savedInstanceState != null && !items.isEmpty()
                && getChildFragmentManager().getBackStackEntryCount() > 0
                && getChildFragmentManager().findFragmentById(R.id.detail_container) == null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which also undoes the
            // single-pane hide of the list.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            view.post(() -> onItemSelected(items.get(0)));
        }
        return view;
    }

    @Override
    public void onItemSelected(SettingItem item) {
        // An id with no case below leaves this null, and nothing is shown.
        Fragment fragment = null;
        switch (item.id) {
            case CONNECTION:
                fragment = new ConnectionSettingsFragment();
                break;
            case SERVICE:
                fragment = new ServiceManagerFragment();
                break;
            case DEVICE:
                fragment = new DeviceAccessManagerFragment();
                break;
            case SHARING:
                fragment = new SharingServicesFragment();
                break;
            case PREF:
                fragment = new PreferencesSettingFragment();
                break;
            case HISTORY:
                fragment = new ParameterHistoryFragment();
                break;
        }
        if (fragment != null) {
            // needBack is false, so in two-pane mode picking another item replaces the detail
            // without adding a back entry.
            showDetailFragment(fragment, false);
        }
    }

    /**
     * Two-pane: replaces the detail container and adds a back entry only when needBack is set.
     * Single-pane: hides the list and adds the page into the list container, always with a back
     * entry, so one pop restores the list.
     */
    public void showDetailFragment(Fragment fragment, boolean needBack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isTwoPane) {
            transaction.replace(R.id.detail_container, fragment, "DETAIL_FRAGMENT");
            if (needBack) {
                transaction.addToBackStack("DETAIL_FRAGMENT");
            }
            transaction.commit();
            // Ensures the detail pane is shown even if it was hidden when the view was created.
            View container = getView() != null ? getView().findViewById(R.id.detail_container) : null;
            if (container != null && container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            Fragment listFragment = getChildFragmentManager().findFragmentById(R.id.list_container);
            if (listFragment != null) {
                transaction.hide(listFragment);
            }
            // Uses add instead of replace so the list fragment keeps its state; popping the entry
            // reverses both the hide and the add.
            transaction.add(R.id.list_container, fragment, "DETAIL_FRAGMENT");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches do the same thing: pop one child entry, or disable this callback and send
        // back on to the activity once nothing is left.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isTwoPane) {
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        getChildFragmentManager().popBackStack();
                    } else {
                        // Disabling first keeps the dispatcher from sending the same press back
                        // into this callback in a loop.
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                } else {
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        getChildFragmentManager().popBackStack();
                    } else {
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            }
        };
        // Tied to the view lifecycle owner, so it is removed with the view and a fresh, enabled
        // callback is made on the next onViewCreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    /**
     * Gives child pages the same back behaviour. Once the callback has been disabled, calls with
     * an empty stack do nothing.
     */
    public void onBackPressedFromChild() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else {
            if (backPressedCallback != null && backPressedCallback.isEnabled()) {
                backPressedCallback.setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
