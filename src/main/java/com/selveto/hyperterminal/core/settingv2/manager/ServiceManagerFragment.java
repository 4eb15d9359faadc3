/*
 * Settings screen that lets the user choose how service choices are remembered and browse the
 * stored terminal services by category. The mode saved under REMEMBER_MODE picks the layout.
 * Flexible mode lists each known category once. Preferred-terminal mode lists the services of the
 * SN saved under TARGET_DEVICE first, then shows services of other SNs, minus any serviceType that
 * SN already has, in a second section. Database reads and writes go through one shared
 * single-thread executor, and read results are posted back to the UI thread, so queued tasks
 * finish in submission order. Choosing a target SN or clearing remembered options rewrites the
 * remembered records, refreshes the mode rows and reloads the lists.
 */
package com.selveto.hyperterminal.core.settingv2.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentServicesManagerBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class ServiceManagerFragment extends BaseSubFragment<FragmentServicesManagerBinding> {

    /**
     * Preference keys shared with ParamsUtils; TARGET_DEVICE holds a bare SN, without the "
     * (Local)" label shown in the dialog.
     */
    public static final String REMEMBER_MODE = "REMEMBER_MODE";
    public static final String TARGET_DEVICE = "TARGET_DEVICE";

    /**
     * Mirrors the stored REMEMBER_MODE value and doubles as an index into getRememberModeOptions,
     * so the two constants must stay 0 and 1 in option order.
     */
    private int rememberMode;
    public static final int REMEMBER_MODE_FLEXIBLE = 0;
    public static final int REMEMBER_MODE_PREF = 1;

    /**
     * Lower weight sorts first; a category missing here, including null, gets Integer.MAX_VALUE
     * and so sorts after all five listed ones.
     */
    private static final Map<String, Integer> CATEGORY_WEIGHT = new HashMap<String, Integer>() {{
        put("FINANCIAL", 1);
        put("DEVICE", 2);
        put("SYSTEM", 3);
        put("ADMINISTRATIVE", 4);
        put("GENERAL", 5);
    }};

    /**
     * Static, so all instances of this fragment queue onto the same worker thread; a reset queued
     * before a reload always completes first.
     */
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();


    @Override
    protected FragmentServicesManagerBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentServicesManagerBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_services_manager_title;
    }

    /**
     * The back button shows only in portrait orientation.
     */
    @Override
    protected boolean getBackButtonVisible() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be read before updateRememberModeUI, which picks its rows and loads services from
        // this field.
        rememberMode = ParamsUtils.getInt(REMEMBER_MODE, REMEMBER_MODE_FLEXIBLE);

        updateRememberModeUI();

        binding.rowTargetTerminal.llSettingRow.setOnClickListener(v -> showTargetTerminalDialog());

        binding.rowRememberMode.getRoot().setOnClickListener(v -> showRememberModeDialog());

        // The "clear all" row has no status text or arrow and is coloured to read as an action
        // rather than a navigation row.
        setupRow(binding.tvClearAll.getRoot(), R.string.clear_all_remembered_options, "");
        binding.tvClearAll.itemArrow.setVisibility(View.GONE);
        binding.tvClearAll.itemName.setTextColor(Color.parseColor("#3A76E2"));
        binding.tvClearAll.getRoot().setOnClickListener(v -> clearAllRemember());

        String currentSn = "";

        // Flexible mode ignores the saved target, so the empty SN is passed; the SN is only used
        // by the pref-mode split.
        if (rememberMode == REMEMBER_MODE_FLEXIBLE) {
            currentSn = "";
        } else {
            currentSn = ParamsUtils.getString(TARGET_DEVICE, "");
        }

        loadServicesBySn(currentSn);
    }

    private void loadServicesBySn(String sn) {

        // The database is read off the main thread and the views are touched only inside
        // runOnUiThread. Each call runs on the shared single-thread executor.
        DB_EXECUTOR.execute(() -> {
            // Both modes list services from every SN; pref mode splits them by the given SN.
            List<TerminalService> allServices = HyperTerminalDatabase.getInstance().terminalServiceDao()
                    .getAllTerminalService();

            // Null, empty and "UNKNOWN" categories are left out of the flexible-mode list.
            Set<String> categorySet = new HashSet<>();
            for (TerminalService s : allServices) {
                if (s.serviceCategory != null && !s.serviceCategory.isEmpty()
                        && !"UNKNOWN".equals(s.serviceCategory)) {
                    categorySet.add(s.serviceCategory);
                }
            }

            List<String> sortedCategories = new ArrayList<>(categorySet);
            // Example: {"GENERAL", "FINANCIAL", "CUSTOM"} sorts to FINANCIAL (1), GENERAL (5),
            // CUSTOM (MAX_VALUE).
            sortedCategories.sort((cat1, cat2) -> {
                int w1 = CATEGORY_WEIGHT.getOrDefault(cat1, Integer.MAX_VALUE);
                int w2 = CATEGORY_WEIGHT.getOrDefault(cat2, Integer.MAX_VALUE);
                return Integer.compare(w1, w2);
            });

            // The fragment may have been detached by the time the query finishes.
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // rememberMode is read when this UI task runs, not when the query was queued, so
                // the latest chosen mode decides which layout is drawn.
                if (rememberMode == REMEMBER_MODE_PREF) {
                    splitAndShowServices(sn, allServices);
                } else {
                    binding.layoutOtherServices.setVisibility(View.GONE);
                    binding.tvOtherServicesTitle.setVisibility(View.GONE);
                    showServiceCategories(sortedCategories);
                }
            });
        });

    }

    /**
     * 优先服务和其他服务（其他服务按serviceType去重）
     */
    private void splitAndShowServices(String prefSn, List<TerminalService> allServices) {
        // Unlike the flexible path, these lists keep services whose category is null, empty or
        // "UNKNOWN"; they are grouped under that key later.
        List<TerminalService> listPref = new ArrayList<>();
        List<TerminalService> listOthers = new ArrayList<>();
        Set<String> prefTypes = new HashSet<>();

        // 1. 先收集所有指定SN下的所有serviceType（存入prefTypes）
        for (TerminalService s : allServices) {
            // TextUtils.equals tolerates null SNs. With an empty prefSn, only services whose sn is
            // exactly "" count as preferred.
            if (TextUtils.equals(s.sn, prefSn)) {
                listPref.add(s);
                prefTypes.add(s.serviceType);
                Timber.d("s.serviceType add:" + s.serviceType);
            }
        }

        // 2. 收集其余SN中serviceType不重复的记录
        for (TerminalService s : allServices) {
            // Only types already present on the preferred SN are excluded. Example: A has PAY; B
            // has PAY and PRINT; C has PRINT. With prefSn A, the others list gets B's PRINT and
            // C's PRINT, but not B's PAY.
            if (!TextUtils.equals(s.sn, prefSn) && !prefTypes.contains(s.serviceType)) {
                listOthers.add(s);
            }
        }

        // The preferred section is always redrawn, even when empty; the others section is hidden
        // when nothing is left for it.
        showServiceCategoriesByServices(listPref, binding.layoutServiceList, false);
        if (listOthers.isEmpty()) {
            binding.layoutOtherServices.setVisibility(View.GONE);
            binding.tvOtherServicesTitle.setVisibility(View.GONE);
        } else {
            binding.layoutOtherServices.setVisibility(View.VISIBLE);
            binding.tvOtherServicesTitle.setVisibility(View.VISIBLE);
            showServiceCategoriesByServices(listOthers, binding.layoutOtherServices, true);
        }
    }

    /**
     * Builds one clickable row per distinct category in the given services, ordered by
     * CATEGORY_WEIGHT. isOther is passed on to the detail fragment as 1 or 0.
     */
    private void showServiceCategoriesByServices(List<TerminalService> services, LinearLayout container, boolean isOther) {
        container.removeAllViews();

        // HashMap accepts a null key, so services without a category form their own group instead
        // of failing.
        Map<String, List<TerminalService>> map = new HashMap<>();
        for (TerminalService s : services) {
            map.computeIfAbsent(s.serviceCategory, k -> new ArrayList<>()).add(s);
        }

        List<String> categories = new ArrayList<>(map.keySet());
        categories.sort(Comparator.comparingInt(cat -> CATEGORY_WEIGHT.getOrDefault(cat, Integer.MAX_VALUE)));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String category : categories) {

            View row = inflater.inflate(R.layout.item_setting_row, container, false);

            TextView tv_name = row.findViewById(R.id.item_name);

            // A null or empty category keeps whatever text the row layout already has.
            if (!TextUtils.isEmpty(category)) {
                tv_name.setText(getCategoryDisplayName(category));
            }

            // The SN is re-read from preferences on click, so the detail view follows the current
            // target even if it changed after these rows were built.
            row.setOnClickListener(v -> {
                // 分类 -> 服务列表
                String prefSn = (rememberMode == REMEMBER_MODE_FLEXIBLE) ? "" : ParamsUtils.getString(TARGET_DEVICE, "");
                ServiceCategoryDetailFragment fragment = ServiceCategoryDetailFragment.newInstance(prefSn, category, isOther ? 1 : 0);
                jumpSubFragment(fragment);
            });
            container.addView(row);
        }
    }


    /**
     * Any value other than REMEMBER_MODE_PREF falls back to the flexible description.
     */
    private void updateRememberModeDescription(int rememberMode) {
        String desc;
        switch (rememberMode) {
            case REMEMBER_MODE_PREF:
                desc = getString(R.string.remember_mode_pref_target_terminal_desc);
                break;
            case REMEMBER_MODE_FLEXIBLE:
            default:
                desc = getString(R.string.remember_mode_flexible_selection_desc);
                break;
        }
        binding.tvRememberModeDescription.setText(desc);
    }

    /**
     * Gathers every distinct non-empty SN from the stored services off the main thread, then shows
     * them in a single-choice dialog. Nothing is shown when no SN exists or the fragment is no
     * longer added.
     */
    private void showTargetTerminalDialog() {
        DB_EXECUTOR.execute(() -> {
            List<TerminalService> allServices = HyperTerminalDatabase.getInstance().terminalServiceDao().getAllTerminalService();

            // 收集所有不重复的 sn
            Set<String> snSet = new HashSet<>();
            for (TerminalService service : allServices) {
                if (service.sn != null && !service.sn.isEmpty()) {
                    snSet.add(service.sn);
                }
            }

            // The SN that matches this device's identifier gets a " (Local)" suffix so the user
            // can tell it apart.
            String localSn = DeviceIdentifierUtils.getIdentifier(); // 获取当前终端 SN

            List<String> snList = new ArrayList<>();
            for (String sn : snSet) {
                if (TextUtils.equals(sn, localSn)) {
                    snList.add(sn + " (Local)");
                } else {
                    snList.add(sn);
                }
            }

            // Sorting happens after the suffix is added, so "abc (Local)" still sorts next to
            // other SNs starting with "abc".
            snList.sort((s1, s2) -> s1.compareToIgnoreCase(s2));

            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                if (snList.isEmpty() || !isAdded()) {
                    return;
                }

                String currentSn = ParamsUtils.getString(TARGET_DEVICE, "");
                int selectedIndex = -1;
                for (int i = 0; i < snList.size(); i++) {
                    // startsWith lets the saved bare SN match its " (Local)"-labelled entry. An
                    // empty saved SN leaves selectedIndex at -1.
                    if (snList.get(i).startsWith(currentSn) && !TextUtils.isEmpty(currentSn)) {
                        selectedIndex = i;
                        break;
                    }
                }

                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance("Discovered Devices", snList, selectedIndex);
                dialog.setOnItemSelectedListener((index, item) -> {
                    // The display suffix is removed before saving, so TARGET_DEVICE always holds
                    // the bare SN.
                    String pureSn = item.replace(" (Local)", "");
                    ParamsUtils.setString(TARGET_DEVICE, pureSn);
                    // The reset is queued on the executor before the reloads triggered by the next
                    // two calls, so those reloads read the rewritten remembered records.
                    resetRememberServicesForSn(pureSn);
                    updateRememberModeUI();
                    loadServicesBySn(pureSn);
                });
                dialog.show(getParentFragmentManager(), "target_terminal_dialog");
            });
        });
    }

    /**
     * Flexible-mode list: one row per category in the given order, each opening the detail
     * fragment with flag 0.
     */
    private void showServiceCategories(List<String> categories) {
        LinearLayout container = binding.layoutServiceList;
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String category : categories) {

            View row = inflater.inflate(R.layout.item_setting_row, container, false);

            TextView tv_name = row.findViewById(R.id.item_name);

            tv_name.setText(getCategoryDisplayName(category));

            row.setOnClickListener(v -> {
                String prefSn = (rememberMode == REMEMBER_MODE_FLEXIBLE) ? "" : ParamsUtils.getString(TARGET_DEVICE, "");
                ServiceCategoryDetailFragment fragment = ServiceCategoryDetailFragment.newInstance(prefSn, category, 0);
                jumpSubFragment(fragment);
            });
            container.addView(row);
        }
    }

    /**
     * Syncs every mode-dependent view with rememberMode and then queues a reload of the service
     * lists.
     */
    private void updateRememberModeUI() {
        List<String> options = getRememberModeOptions();

        setupRow(binding.rowRememberMode.getRoot(), getString(R.string.remember_mode), "");

        String mode = "";

        // An out-of-range stored mode leaves the status text empty instead of throwing.
        if (rememberMode >= 0 && rememberMode < options.size()) {
            mode = options.get(rememberMode);
        }
        binding.rowRememberMode.getRoot().findViewById(R.id.item_status).setVisibility(View.VISIBLE);
        ((TextView) binding.rowRememberMode.getRoot().findViewById(R.id.item_status)).setText(mode);

        // Only pref mode shows the target-terminal row, with the saved SN labelled " (Local)" when
        // it matches this device.
        if (rememberMode == REMEMBER_MODE_PREF) {
            String currentSn = ParamsUtils.getString(TARGET_DEVICE, "");
            String localSn = DeviceIdentifierUtils.getIdentifier();

            String displaySn = currentSn;
            if (!TextUtils.isEmpty(currentSn) && TextUtils.equals(currentSn, localSn)) {
                displaySn += " (Local)";
            }

            binding.rowTargetTerminal.getRoot().setVisibility(View.VISIBLE);
            setupRow(binding.rowTargetTerminal.getRoot(), R.string.set_pref_terminal, displaySn);
        } else {
            binding.rowTargetTerminal.getRoot().setVisibility(View.GONE);
        }

        updateRememberModeDescription(rememberMode);

        // The other-services section starts visible in pref mode; the reload queued below hides it
        // again if no other services remain.
        if (rememberMode == REMEMBER_MODE_PREF) {
            binding.tvOtherServicesTitle.setVisibility(View.VISIBLE);
            binding.layoutOtherServices.setVisibility(View.VISIBLE);
        } else {
            binding.tvOtherServicesTitle.setVisibility(View.GONE);
            binding.layoutOtherServices.setVisibility(View.GONE);
        }

        String currentSn = (rememberMode == REMEMBER_MODE_FLEXIBLE) ? "" : ParamsUtils.getString(TARGET_DEVICE, "");
        loadServicesBySn(currentSn);

    }

    /**
     * The option index chosen in the dialog is stored directly as the mode; the current mode is
     * passed as the preselected index.
     */
    private void showRememberModeDialog() {
        List<String> options = getRememberModeOptions();

        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
                getString(R.string.remember_mode),
                options,
                rememberMode
        );

        dialog.setOnItemSelectedListener((index, item) -> {
            rememberMode = index;
            ParamsUtils.setInt(REMEMBER_MODE, rememberMode);
            updateRememberModeUI();
        });

        dialog.show(getParentFragmentManager(), "remember_mode_dialog");
    }

    /**
     * Order is significant: position 0 must be flexible and position 1 pref, matching the mode
     * constants.
     */
    private List<String> getRememberModeOptions() {
        return Arrays.asList(
                getString(R.string.remember_mode_flexible_selection),
                getString(R.string.remember_mode_pref_target_terminal)
        );
    }

    /**
     * Clears remembered choices except pass-through ones and forgets the target SN. In pref mode,
     * the reload then looks up the empty SN.
     */
    private void clearAllRemember() {
        HyperTerminalDatabase.doWithRememberServiceDao(RememberServiceDao::deleteExceptPassThrough);
        ParamsUtils.setString(TARGET_DEVICE, "");
        updateRememberModeUI();
        ToastUtils.showShort(R.string.forget_succ);
    }

    /**
     * Rebuilds automatic choices for the given SN. Remembered records other than pass-through are
     * deleted first. Then each serviceType that has exactly one distinct non-empty serviceId on
     * that SN is remembered with strategy 1.
     */
    private void resetRememberServicesForSn(String sn) {
        // Runs on the shared executor ahead of the loadServicesBySn call that follows it,
        // so the delete and insert finish before that reload.
        DB_EXECUTOR.execute(() -> {
            // 1. 清除透传以外的 remember_service
            RememberServiceDao rememberDao = HyperTerminalDatabase.getInstance().rememberServiceDao();
            rememberDao.deleteExceptPassThrough();

            // 2. 获取该sn下所有terminal service
            List<TerminalService> services = HyperTerminalDatabase.getInstance().terminalServiceDao().getAllTerminalServiceBySn(sn);

            // 3. 按serviceType分组，并统计有效service个数
            Map<String, Set<String>> typeToServiceIds = new HashMap<>();
            // Types with a null or empty name are skipped. A type whose services all lack an id
            // keeps an empty set, so it is never remembered.
            for (TerminalService s : services) {
                if (s.serviceType == null || s.serviceType.isEmpty()) continue;
                typeToServiceIds.putIfAbsent(s.serviceType, new HashSet<>());
                // 只收集有效的serviceId
                if (s.serviceId == null || s.serviceId.isEmpty()) continue;
                typeToServiceIds.get(s.serviceType).add(s.serviceId);
            }

            // 4. 对每一个serviceType，若只有一个有效service则保存为REMEMBER_SERVICE
            for (Map.Entry<String, Set<String>> entry : typeToServiceIds.entrySet()) {
                String serviceType = entry.getKey();
                Set<String> serviceIds = entry.getValue();
                // Example: PAY with ids {x, y} is ambiguous and skipped; PRINT with ids {z, z}
                // collapses to one id and is saved.
                if (serviceIds.size() == 1) {
                    String serviceId = serviceIds.iterator().next();
                    RememberService remember = new RememberService();
                    remember.sn = sn;
                    remember.serviceType = serviceType;
                    remember.serviceId = serviceId;
                    remember.rememberStrategy = 1;
                    rememberDao.insert(remember);
                }
            }
        });
    }

}
