/*
 * Settings screen for sharing services. It has a master checkbox that turns all local services of
 * this device on or off, a casting-settings entry shown only on some devices, and a list of the
 * device's services grouped by category. The services come from an observable query keyed by the
 * device identifier. Each emission that differs from lastServiceList rebuilds the category rows.
 * Tapping a row inserts one checkbox view per service directly below it, and expandedCategoryViews
 * and categoryArrows track the open row so that only one stays expanded.
 */
package com.selveto.hyperterminal.core.settingv2.sharing;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentShareServiceBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class SharingServicesFragment extends BaseSubFragment<com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentShareServiceBinding> {

    /**
     * ParamsUtils key for the master checkbox; when no value is stored, onViewCreated reads it as
     * true.
     */
    private static final String PREF_SERVICES_ENABLED = "pref_local_services_enabled";

    /**
     * Keyed by the category's display title, not its raw value, and maps an expanded row to the
     * child views inserted under it. It holds at most one entry, because expanding a row first
     * collapses all the others.
     */
    private final Map<String, List<View>> expandedCategoryViews = new HashMap<>();
    /**
     * Arrow image of each category row, under the same title key, so collapseAllCategories can
     * reset the arrows of rows it was not called from.
     */
    private final Map<String, ImageView> categoryArrows = new HashMap<>();

    /**
     * Snapshot of the last list that was drawn. It holds the same TerminalService objects as that
     * list, so edits made by the sub-item checkboxes also change this snapshot.
     */
    private List<TerminalService> lastServiceList = new ArrayList<>();




@Override
    protected FragmentShareServiceBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShareServiceBinding.inflate(inflater, container, false);

    }

    /**
     * True only when Build.MODEL exactly matches one of the four listed strings; the comparison is
     * case-sensitive.
     */
    public static boolean isNewlandRetailProduct() {
        List<String> newlandPadModelList = Arrays.asList("X70","P70","R25","R25P");
        return newlandPadModelList.contains(Build.MODEL);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load and set initial state
        boolean enabled = ParamsUtils.getBoolean(PREF_SERVICES_ENABLED, true);
        // The saved value is applied before the change listener is attached, so restoring it
        // causes no database write.
        binding.checkboxLocalService.setChecked(enabled);

        // The casting entry stays visible only when both this model check and the check below
        // pass; if either fails, the entry is hidden.
        if(isNewlandRetailProduct()){
            // 部分机型没有该选项
            binding.layoutCastingSettings.setVisibility(View.VISIBLE);
        }else {
            binding.layoutCastingSettings.setVisibility(View.GONE);
        }

        if(!HiPOSUtils.isHiPOS()){
            binding.layoutCastingSettings.setVisibility(View.GONE);
        }


        // Starts the casting activity by explicit package and class name. Any exception thrown
        // while resolving or launching it is caught and logged.
        binding.layoutCastingSettings.setOnClickListener((View.OnClickListener) v -> {
            try {
                String packgeName = getContext().getPackageName();
                String className = "com.selveto.hipos.display.CastingSettingsActivity";
                ActivityUtils.startActivity(packgeName,className);
            }catch (Exception e){
                Timber.e(e);
            }
        });

        TerminalServiceDao serviceDao = HyperTerminalDatabase.getInstance().terminalServiceDao();
        // The observer is tied to the view lifecycle, and the isAdded/binding check drops
        // emissions that arrive once the view is gone.
        serviceDao.observeTerminalServiceBySn(DeviceIdentifierUtils.getIdentifier()).observe(getViewLifecycleOwner(), list -> {
            if (!isAdded() || binding == null) {
                return;
            }
            // A rebuild re-inflates every row and closes any open category, so it runs only when
            // serviceListsEqual reports a change.
            if (!serviceListsEqual(lastServiceList, list)) {
                lastServiceList = new ArrayList<>(list);
                initProviderCapability(list);
            }
        });

        binding.checkboxLocalService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Updates all of this device's services in the database. Open categories are collapsed
            // because their checkboxes would still show the old states.
            setServicesEnabled(isChecked);
            collapseAllCategories(binding.layoutServiceList);
            // Persist the setting
            ParamsUtils.setBoolean(PREF_SERVICES_ENABLED, isChecked);
        });
    }

    /**
     * Compares in order and looks only at serviceId, isEnabled and serviceCategory. The same
     * services in a different order count as different. A change only to serviceType or
     * packageName counts as equal and causes no redraw. Two nulls are equal; one null against a
     * list is not.
     */
    private boolean serviceListsEqual(List<TerminalService> oldList, List<TerminalService> newList) {
        if (oldList == null && newList == null) return true;
        if (oldList == null || newList == null) return false;
        if (oldList.size() != newList.size()) return false;
        for (int i = 0; i < oldList.size(); i++) {
            TerminalService o = oldList.get(i);
            TerminalService n = newList.get(i);
            if (!Objects.equals(o.serviceId, n.serviceId)) return false;
            if (o.isEnabled != n.isEnabled) return false;
            if (!Objects.equals(o.serviceCategory, n.serviceCategory)) return false;
        }
        return true;
    }

    /**
     * Services with a null or empty category appear in no row. Known categories sort by the fixed
     * weights, and unknown ones get Integer.MAX_VALUE and go last. Example: {SYSTEM, CUSTOM,
     * FINANCIAL} sorts to FINANCIAL (1), SYSTEM (3), CUSTOM. Two or more unknown categories keep
     * the HashSet's iteration order.
     */
    private void initProviderCapability(List<TerminalService> list) {
        // The maps are cleared together with the views so they never point at views that are no
        // longer in the layout.
        binding.layoutServiceList.removeAllViews();
        expandedCategoryViews.clear();
        categoryArrows.clear();

        Set<String> categoriesSet = new HashSet<>();
        for (TerminalService item : list) {
            if (item.serviceCategory != null && !item.serviceCategory.isEmpty()) {
                categoriesSet.add(item.serviceCategory);
            }
        }

        Map<String, Integer> categoryWeight = new HashMap<>();
        categoryWeight.put("FINANCIAL", 1);
        categoryWeight.put("DEVICE", 2);
        categoryWeight.put("SYSTEM", 3);
        categoryWeight.put("ADMINISTRATIVE", 4);
        categoryWeight.put("GENERAL", 5);

        List<String> categories = new ArrayList<>(categoriesSet);
        categories.sort(Comparator.comparingInt(cat -> categoryWeight.getOrDefault(cat, Integer.MAX_VALUE)));

        for (String category : categories) {
            List<TerminalService> subList = filterServicesByCategory(list, category);
            String title = getCategoryDisplayName(category);
            addSettingRow(binding.layoutServiceList, title, subList);
        }
    }

    private void addSettingRow(LinearLayout parent, String title, List<TerminalService> services) {
        View row = LayoutInflater.from(requireContext()).inflate(R.layout.item_setting_row, parent, false);
        TextView tvTitle = row.findViewById(R.id.item_name);
        ImageView ivArrow = row.findViewById(R.id.item_arrow);

        tvTitle.setText(title);
        // Both maps are cleared before any row is built, so the arrow always starts at 0 degrees.
        ivArrow.setRotation(expandedCategoryViews.containsKey(title) ? 90f : 0f);
        categoryArrows.put(title, ivArrow);
        parent.addView(row);

        // The index is captured once, when the row is added. It stays valid because
        // collapseAllCategories removes every inserted child before new ones go in. Example: with
        // rows at 0, 1 and 2, expanding row 1 with two services inserts them at 2 and 3, which
        // moves row 2 to 4.
        int parentIndex = parent.indexOfChild(row);
        row.setOnClickListener(v -> {
            if (expandedCategoryViews.containsKey(title)) {
                collapseCategory(parent, title);
                ivArrow.animate().rotation(0f).start();
            } else {
                collapseAllCategories(parent);
                List<View> childViews = new ArrayList<>();
                for (int i = 0; i < services.size(); i++) {
                    TerminalService service = services.get(i);
                    View item = LayoutInflater.from(requireContext()).inflate(R.layout.item_setting_sub_checkbox, parent, false);
                    TextView tvServiceName = item.findViewById(R.id.sub_item_name);
                    TextView tvServiceId = item.findViewById(R.id.sub_item_id);
                    TextView tvServicePackage = item.findViewById(R.id.sub_item_package);
                    CheckBox cbEnabled = item.findViewById(R.id.sub_item_checkbox);
                    // The stored state is set before the listener is attached, so drawing the
                    // checkbox writes nothing. Here 1 means enabled and 0 disabled.
                    cbEnabled.setChecked(service.isEnabled == 1);
                    cbEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        int newState = isChecked ? 1 : 0;
                        // A write happens only on a real change. Because the object is edited in
                        // place, lastServiceList already holds the new state.
                        if (service.isEnabled != newState) {
                            service.isEnabled = newState;
                            HyperTerminalDatabase.doWithTerminalServiceDao(dao -> dao.update(service));
                        }
                    });
                    tvServiceName.setText(service.serviceType);
                    tvServiceId.setText(service.serviceId);
                    tvServicePackage.setText(service.packageName);
                    // The package name is filled in but kept hidden.
                    tvServicePackage.setVisibility(View.GONE);
                    // The i-th service goes to parentIndex + 1 + i, directly below the row and in
                    // list order.
                    parent.addView(item, parentIndex + 1 + i);
                    childViews.add(item);
                }
                // Recording the views under the title lets the next tap on this row, or any
                // collapse, remove exactly these views.
                expandedCategoryViews.put(title, childViews);
                ivArrow.animate().rotation(90f).start();
            }
        });
    }

    /**
     * Keeps the input order. category is always a non-empty value taken from
     * initProviderCapability's set.
     */
    private List<TerminalService> filterServicesByCategory(List<TerminalService> list, String category) {
        List<TerminalService> filtered = new ArrayList<>();
        for (TerminalService s : list) {
            if (category.equals(s.serviceCategory)) filtered.add(s);
        }
        return filtered;
    }

    private void setServicesEnabled(boolean enabled) {
        // A new single-thread executor is made for each call and runs the update off the calling
        // thread. shutdown lets the queued task finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() ->
                HyperTerminalDatabase.getInstance().terminalServiceDao().updateLocalEnableStatus(DeviceIdentifierUtils.getIdentifier(),enabled?1:0)
        );
        executor.shutdown();
    }

    private void collapseCategory(LinearLayout parent, String category) {
        // remove both returns and drops the entry, so collapsing a category that is not expanded
        // does nothing.
        List<View> childViews = expandedCategoryViews.remove(category);
        if (childViews != null) {
            for (View child : childViews) {
                parent.removeView(child);
            }
        }
    }

    private void collapseAllCategories(LinearLayout parent) {
        // The key set is copied because collapseCategory removes entries from the map inside the
        // loop, which would otherwise throw ConcurrentModificationException.
        Set<String> keys = new HashSet<>(expandedCategoryViews.keySet());
        for (String category : keys) {
            collapseCategory(parent, category);
            ImageView arrow = categoryArrows.get(category);
            // Arrows that are already at 0 degrees are left alone.
            if (arrow != null && arrow.getRotation() != 0f) {
                arrow.animate().rotation(0f).start();
            }
        }
    }

@Override
    protected int getTitleResId() {
        return R.string.settings_sharing_services_title;
    }

@Override
    protected boolean getBackButtonVisible() {
        // The back button shows only in portrait orientation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
