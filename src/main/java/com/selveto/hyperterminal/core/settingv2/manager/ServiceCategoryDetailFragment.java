/*
 * Shows the services of one category grouped by service type and lets the user pick, per type, a
 * default provider that is stored as a remembered service. onViewCreated reads the arguments and
 * calls loadServicesByCategory, which queries the database on a worker thread and then runs
 * showGroupedServices on the UI thread. That method rebuilds the groupedServices and
 * selectedServices maps and one row per type. A row click opens a single-choice dialog whose
 * result saves or deletes a RememberService row in the background and then calls refreshUI to
 * reload everything.
 */
package com.selveto.hyperterminal.core.settingv2.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.core.common.ServiceNameUtil;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentServiceCategoryDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

/**
 * 服务分类详情页
 * 按服务类型分组显示某个分类下的服务列表
 * arg_source_type=0：显示本地偏好（pref_sn）下的服务，pref_sn 为空时显示该分类的全部服务
 * arg_source_type=1：显示除 pref_sn 外的其他服务
 */
public class ServiceCategoryDetailFragment extends BaseSubFragment<FragmentServiceCategoryDetailBinding> {

    /**
     * Keys for the newInstance arguments; the source type picks which of three queries
     * loadServicesByCategory runs.
     */
    private static final String ARG_PREF_SN = "arg_pref_sn";
    private static final String ARG_CATEGORY = "arg_category";
    public static final String ARG_SOURCE_TYPE = "arg_source_type";
    /**
     * SOURCE_PREF is also the fallback when no source type was passed.
     */
    public static final int SOURCE_PREF = 0;
    public static final int SOURCE_OTHER = 1;

    private String prefSn;
    private String category;

    /**
     * Keyed by serviceType and rebuilt from scratch on every load; being a HashMap, its key order
     * decides the order of the rows.
     */
    private Map<String, List<TerminalService>> groupedServices = new HashMap<>();

    //缓存已选择的服务
    private Map<String, TerminalService> selectedServices = new HashMap<>();

    /**
     * prefSn may be null: Bundle.getString with a default returns "" for an explicitly null value
     * too, so the fragment always sees "" instead.
     */
    public static ServiceCategoryDetailFragment newInstance(String prefSn, String category, int sourceType) {
        ServiceCategoryDetailFragment fragment = new ServiceCategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PREF_SN, prefSn);
        args.putString(ARG_CATEGORY, category);
        args.putInt(ARG_SOURCE_TYPE, sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentServiceCategoryDetailBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentServiceCategoryDetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        // Reads the category straight from the arguments, so the title does not depend on
        // onViewCreated having filled the field.
        category = getArguments().getString(ARG_CATEGORY, "");
        return getCategoryTextId(category);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // A missing or null SN becomes "", which the TextUtils.isEmpty check in the loader
            // treats as "no SN given".
            prefSn = getArguments().getString(ARG_PREF_SN, "");
            category = getArguments().getString(ARG_CATEGORY, "");
        }

        loadServicesByCategory(prefSn, category);
    }

    /**
     * 根据分类加载服务
     */
    private void loadServicesByCategory(String prefSn, String category) {
        // Each load gets its own single-thread executor so the Room queries stay off the main
        // thread; the source type is read inside the worker.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<TerminalService> serviceList;
            int sourceType = getArguments().getInt(ARG_SOURCE_TYPE, SOURCE_PREF);
            if (sourceType == SOURCE_PREF) {
                // Example: source 0 with prefSn "" lists every service of the category, source 0
                // with prefSn "A" lists only A's services, and source 1 with "A" lists the
                // category's services on other SNs.
                if (TextUtils.isEmpty(prefSn)) {
                    // 未指定 SN：按分类查询全部服务
                    serviceList = HyperTerminalDatabase.getInstance().terminalServiceDao().getServicesByCategory(category);
                } else {
                    // 指定 SN：按 SN 和分类查询
                    serviceList = HyperTerminalDatabase.getInstance().terminalServiceDao().getServicesByCategoryAndSn(prefSn, category);
                }
            } else {
                serviceList = HyperTerminalDatabase.getInstance().terminalServiceDao().getAllTerminalServiceExcludeSn(prefSn, category);
            }
            // All remembered services are loaded regardless of category; they are matched per type
            // later by findRememberedService.
            List<RememberService> rememberList = HyperTerminalDatabase.getInstance().rememberServiceDao().getAllRememberService();

            Activity activity = getActivity();
            // If the fragment was detached while querying, the results are dropped.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // The view may have been destroyed before this runnable ran; touching binding then
                // would fail.
                if (getView() == null) return;
                showGroupedServices(serviceList, rememberList);
            });
        });
    }

    /**
     * 分组显示服务列表，支持点击切换服务
     */
    private void showGroupedServices(List<TerminalService> allServices, List<RememberService> rememberedList) {
        // Both maps are cleared so a reload reflects only the current database contents.
        groupedServices.clear();
        selectedServices.clear();

        for (TerminalService service : allServices) {
            String type = service.serviceType;
            // Example: services s1 and s2 of type "print" and s3 of type "scan" give {print: [s1,
            // s2], scan: [s3]}.
            groupedServices.computeIfAbsent(type, k -> new ArrayList<>()).add(service);
        }

        LinearLayout container = binding.layoutServiceList;
        // Old rows are removed first so refreshUI does not stack duplicate rows.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (String serviceType : groupedServices.keySet()) {
            View row = inflater.inflate(R.layout.item_remember_row, container, false);
            TextView tvName = row.findViewById(R.id.item_name);
            TextView tvStatus = row.findViewById(R.id.item_status);
            TextView tvCount = row.findViewById(R.id.item_info);
            TextView tvPackageName = row.findViewById(R.id.item_package);

            final List<TerminalService> list = groupedServices.get(serviceType);
            tvName.setText(serviceType);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(list.size() + " available");

            // 尝试对齐记忆中的默认服务
            TerminalService remembered = findRememberedService(serviceType, list, rememberedList);
            // Preselection order: a remembered match wins, else a lone candidate is shown as the
            // default without being saved, else the row shows no target.
            if (remembered != null) {
                selectedServices.put(serviceType, remembered);
                tvStatus.setVisibility(View.VISIBLE);
                tvPackageName.setVisibility(View.VISIBLE);
                tvStatus.setText(ServiceNameUtil.getDisplayName(remembered));
                tvPackageName.setText(remembered.sn);
            } else if (list.size() == 1) {
                TerminalService onlyService = list.get(0);
                selectedServices.put(serviceType, onlyService);
                tvStatus.setVisibility(View.VISIBLE);
                tvPackageName.setVisibility(View.VISIBLE);
                tvStatus.setText(ServiceNameUtil.getDisplayName(onlyService));
                tvPackageName.setText(onlyService.sn);
            } else {
                selectedServices.remove(serviceType);
                tvStatus.setVisibility(View.VISIBLE);
                tvPackageName.setVisibility(View.GONE);
                tvStatus.setText("No default target");
            }

            // 点击弹窗
            row.setOnClickListener(v -> {
                // Choices are built in list order so the dialog index maps straight back through
                // list.get(index).
                List<SingleChoiceDialogFragment.ChoiceItem> choiceItems = new ArrayList<>();
                for (TerminalService s : list) {
                    String title = ServiceNameUtil.getDisplayName(s);
                    String subtitle;
                    // The entry whose SN equals this device's identifier is labelled as the local
                    // connection.
                    if (DeviceIdentifierUtils.getIdentifier().equals(s.sn)) {
                        subtitle = s.sn + "(" + StringUtils.getString(R.string.conn_method_local) + ")";
                    } else {
                        subtitle = s.sn;
                    }
                    choiceItems.add(new SingleChoiceDialogFragment.ChoiceItem(title, subtitle));

                }

                // Stays -1 when nothing is selected for this type, which is passed as the dialog's
                // initial checked index.
                int selectedIndex = -1;
                TerminalService selected = selectedServices.get(serviceType);
                if (selected != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TerminalService ts = list.get(i);
                        // The current selection is located by SN plus a null-safe serviceId
                        // comparison.
                        if (ts.sn.equals(selected.sn) &&
                                (ts.serviceId == null ? selected.serviceId == null : ts.serviceId.equals(selected.serviceId))) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstanceWithMultipleLines("Select Provider", choiceItems, selectedIndex);
                // The extra button is shown only when there is more than one provider to choose
                // from.
                if (choiceItems.size() > 1) {
                    dialog.setExtraButtonVisible(true);
                } else {
                    dialog.setExtraButtonVisible(false);
                }
                dialog.setOnItemSelectedListener((index, itemText) -> {
                    // Index -1 clears the saved choice: the remembered row for this type is
                    // deleted, and the UI reloads only if a row existed.
                    if (index == -1) {
                        Executors.newSingleThreadExecutor().execute(() -> {
                            HyperTerminalDatabase.doWithRememberServiceDao(dao -> {
                                RememberService rememberService = dao.getRememberServiceByServiceType(serviceType);
                                if (rememberService != null) {
                                    dao.delete(rememberService);
                                    Activity activity = getActivity();
                                    if (activity != null) activity.runOnUiThread(this::refreshUI);
                                }
                            });
                        });
                        return;
                    }
                    // The row is updated at once from the in-memory list; the later reload
                    // rewrites it from the database.
                    TerminalService newSelected = list.get(index);
                    selectedServices.put(serviceType, newSelected);

                    // 立即更新 UI
                    tvStatus.setText(newSelected.serviceName);
                    tvPackageName.setText(newSelected.sn);

                    // 异步保存到数据库
                    Executors.newSingleThreadExecutor().execute(() -> {
                        HyperTerminalDatabase.doWithRememberServiceDao(dao -> {
                            // An existing row for this type is reused, so insertOrUpdate
                            // overwrites it rather than adding a second memory for the same type.
                            RememberService rememberService = dao.getRememberServiceByServiceType(serviceType);
                            if (rememberService == null) {
                                rememberService = new RememberService();
                            }
                            rememberService.sn = newSelected.sn;
                            rememberService.serviceType = newSelected.serviceType;
                            rememberService.serviceId = newSelected.serviceId;
                            rememberService.packageName = newSelected.packageName;
                            rememberService.createTime = System.currentTimeMillis();
                            rememberService.rememberStrategy = 1;

                            dao.insertOrUpdate(rememberService);
                        });

                        // 保存完成后跳回主线程重新加载 UI
                        Activity activity = getActivity();
                        // Reloading after the save makes the row reflect the stored memory through
                        // findRememberedService.
                        if (activity != null) activity.runOnUiThread(this::refreshUI);
                    });
                });

                // The tag combines prefSn and type, so dialogs opened for different rows get
                // distinct tags.
                dialog.show(getParentFragmentManager(), "select_service_dialog_" + prefSn + "_" + serviceType);
            });

            container.addView(row);
        }
    }

    /**
     * Reruns the full query and rebuild with the current prefSn and category fields.
     */
    private void refreshUI() {
        loadServicesByCategory(prefSn, category);
    }

    /**
     * Walks the remembered list in order; an entry counts if its type equals serviceType or is
     * "all", and the first candidate matching it on SN, serviceId and packageName (both null-safe)
     * is returned. Example: a memory {type "all", sn "A", id 5, pkg p} selects candidate A/5/p in
     * every group that contains it.
     */
    private TerminalService findRememberedService(String serviceType, List<TerminalService> candidates, List<RememberService> rememberedList) {
        // No memories means no match, and the caller falls back to the single-candidate or
        // no-default case.
        if (rememberedList == null || rememberedList.isEmpty()) return null;
        // 查找是否有该 serviceType 的记忆（或者全局记忆）
        for (RememberService remember : rememberedList) {
            if (serviceType.equals(remember.serviceType) || "all".equals(remember.serviceType)) {
                for (TerminalService candidate : candidates) {
                    if (candidate.sn.equals(remember.sn)
                            && Objects.equals(candidate.serviceId, remember.serviceId)
                            && TextUtils.equals(candidate.packageName, remember.packageName)) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }
}
