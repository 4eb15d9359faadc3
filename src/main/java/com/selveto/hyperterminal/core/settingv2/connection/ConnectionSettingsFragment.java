/*
 * Drives the connection settings page: the usage mode, the pass-through payment service and kiosk
 * rows, and one row per transport whose ON/OFF text follows live TransportSettings values. The
 * stored UsageMode parameter decides which rows are visible, and choosing stand-alone turns
 * several transports off. Choosing a pass-through service queries the database on a background
 * thread, shows a single-choice dialog, writes the remember records and parameter on another
 * background thread, and then posts a label refresh to the UI thread. currentSelectedService is
 * shared by those threads and by loadRememberedPassThroughService, and it decides both the
 * dialog's preselected entry and the row label.
 */
package com.selveto.hyperterminal.core.settingv2.connection;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.core.settingv2.BaseSubFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodBluetoothFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodDockFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodLanFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodUartFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodUsbFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodWanFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodWirelessDockFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.ViewUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentConnectionSettingsBinding;
import com.selveto.unattended.UnattendedEntryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The base class supplies the binding; this class only inflates it and wires the rows.
 */
public class ConnectionSettingsFragment extends BaseSubFragment<FragmentConnectionSettingsBinding> {
    private static final String ARG_ITEM = "item";
    /**
     * The three values match the positions in showUsageModeDialog's list, because the chosen index
     * is stored as the mode as-is. Reordering either side breaks that mapping.
     */
    public static final int USAGE_MODE_STAND_ALONE = 0;
    public static final int USAGE_MODE_STANDARD_ECR = 1;
    public static final int USAGE_MODE_UNATTENDED = 2;

    /**
     * Loaded from the UsageMode parameter, defaulting to standard ECR, and replaced whenever the
     * dialog reports a choice.
     */
    private int usageMode;
    private SharedPreferences.OnSharedPreferenceChangeListener kioskModeListener;
    /**
     * Null means the fixed first dialog entry. It is written from background threads in the dialog
     * handler and on the UI thread after loading.
     */
    private TerminalService currentSelectedService;

    public static ConnectionSettingsFragment newInstance(String item) {
        ConnectionSettingsFragment fragment = new ConnectionSettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentConnectionSettingsBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentConnectionSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_connection_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 读取 usageMode 参数，默认为 1（Standard ECR）
        usageMode = ParameterApiManager.getInteger("UsageMode", USAGE_MODE_STANDARD_ECR);
        // Each observer calls setupRow again with the row label and ON or OFF whenever its enable
        // flag changes, so a row's status always shows the current setting.
        TransportSettings.lanTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowLan.getRoot(), getString(R.string.conn_method_lan), aBoolean ? "ON" : "OFF"));
        TransportSettings.p2pTransportEnable().observe(getLifecycle(),
                aBoolean -> {});
        TransportSettings.serialTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowUart.getRoot(), getString(R.string.conn_method_uart), aBoolean ? "ON" : "OFF"));
        TransportSettings.usbTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowUsb.getRoot(), getString(R.string.conn_method_usb), aBoolean ? "ON" : "OFF"));
        TransportSettings.btTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowBluetooth.getRoot(), getString(R.string.conn_method_bluetooth), aBoolean ? "ON" : "OFF"));
        // Only hides the row; its observer still updates the text.
        if(!BluetoothSPPManager.getInstance().supportsBt()){
            binding.rowBluetooth.getRoot().setVisibility(View.GONE);
        }
        TransportSettings.wanTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowWan.getRoot(), getString(R.string.conn_method_wan), aBoolean ? "ON" : "OFF"));
        TransportSettings.dockTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowDock.getRoot(), getString(R.string.conn_method_dock), aBoolean ? "ON" : "OFF"));
        TransportSettings.wirelessDockTransportEnable().observe(getLifecycle(),
                aBoolean -> setupRow(binding.rowWirelessDock.getRoot(), getString(R.string.conn_method_wireless_dock), aBoolean ? "ON" : "OFF"));

        // 初始化连接方式之外的行
        setupRow(binding.rowUsageMode.getRoot(), getString(R.string.usage_mode), "");
        setupRow(binding.rowPaymentProtocol.getRoot(), getString(R.string.payment_protocol), "");
        // Seeds the kiosk status once. The observer below reads the parameter again rather than
        // using the emitted value.
        setupRow(binding.rowKioskSettings.getRoot(), getString(R.string.kiosk_settings_title), getKioskSettingsStatus());
        ParameterApiManager.observeBoolean("KioskMode").observe(getViewLifecycleOwner(), enable -> {
            String status = getKioskSettingsStatus();
            setupRow(binding.rowKioskSettings.getRoot(), getString(R.string.kiosk_settings_title), status);
        });
        ParamsUtils.registerChangeListener(kioskModeListener);

        // currentSelectedService is still null here, so this shows the default label until the
        // asynchronous load posts its result.
        updatePassThroughNameUI();

        // 各行点击事件
        binding.rowUsageMode.getRoot().setOnClickListener(v -> {
            // A tap arriving after detach would fail in the dialog code, so it is ignored.
            if(!isAdded()){
                return;
            }
            showUsageModeDialog();
        });
        binding.rowPaymentProtocol.getRoot().setOnClickListener(v -> {
            if(!isAdded()){
                return;
            }
            popPassThroughSettingDialog();
        });
        binding.rowKioskSettings.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new KioskSettingsFragment());
        });
        binding.rowLan.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodLanFragment());
        });
        binding.rowUart.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodUartFragment());
        });
        binding.rowUsb.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodUsbFragment());
        });
        binding.rowWan.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodWanFragment());
        });
        binding.rowBluetooth.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodBluetoothFragment());
        });
        binding.rowDock.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodDockFragment());
        });
        binding.rowWirelessDock.getRoot().setOnClickListener(v -> {
            jumpSubFragment(new MethodWirelessDockFragment());
        });

        // Visibility comes only from the wireless dock manager's support flag.
        ViewUtils.setVisible(binding.rowWirelessDock.getRoot(), WirelessDockManager.getInstance().isSupported());

        // 初始化时根据 usageMode 更新 UI
        updateUIByUsageMode();

        // Runs in the background; the label is updated when the result comes back.
        loadRememberedPassThroughService();
    }

    /**
     * Lists the pass-through services available to this device. Index 0 of the dialog is a fixed
     * default entry, and sorted service i sits at index i + 1. No dialog is shown when the query
     * returns null or an empty list.
     */
    private void popPassThroughSettingDialog() {
        if(!isAdded()){
            return;
        }
        // The database query must not run on the main thread, so each call starts its own
        // single-thread executor.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<TerminalService> allServicesInfo = HyperTerminalDatabase.getInstance()
                    .terminalServiceDao().getServiceInAvailableTerminalBySn(
                            DeviceIdentifierUtils.getIdentifier(), "PassThrough", null);

            if (null == allServicesInfo || allServicesInfo.isEmpty()) {
                return;
            }
            // Services the check flags as true come before the rest, and within each group names
            // sort case-insensitively. For example, "beta" and "Alpha" in the same group end up as
            // Alpha, beta. String.valueOf turns a null name into the text "null" instead of
            // throwing.
            allServicesInfo.sort((s1, s2) -> {
                boolean isNewland1 = isNewlandService(s1);
                boolean isNewland2 = isNewlandService(s2);

                // 核心排序逻辑：自有服务(true) 排在 第三方(false) 前面
                if (isNewland1 && !isNewland2) {
                    return -1; // s1 排在前
                } else if (!isNewland1 && isNewland2) {
                    return 1;  // s2 排在前
                } else {
                    // 2. 类型相同时 (都是自有服务，或者都是第三方)，按照 ServiceName 进行 A-Z 排序
                    return String.valueOf(s1.serviceName)
                            .compareToIgnoreCase(String.valueOf(s2.serviceName));
                }
            });
            List<String> names = new ArrayList<>();
            names.add("HiPOS");

            //计算默认选中下标。
            int selectedIndex = 0;
            // Example: if the current service sits at sorted position 2, selectedIndex becomes 3.
            // With no match, 0 preselects the default entry.
            for (int i = 0; i < allServicesInfo.size(); i++) {
                TerminalService s = allServicesInfo.get(i);
                names.add(s.serviceName);
                if(currentSelectedService != null && currentSelectedService.serviceId.equals(s.serviceId)){
                    selectedIndex = i + 1;
                }
            }
            int finalSelectedIndex = selectedIndex;
            // The fragment may have detached during the query; in that case no dialog appears.
            FragmentActivity host = getActivity();
            if (host == null) {
                return;
            }
            host.runOnUiThread(() -> {
                // Checked again on the UI thread, since detachment can happen between the post and
                // its run.
                if (!isAdded()) {
                    return;
                }
                // 创建纯 UI 组件
                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
                        "Select Pass-Through Channel", names, finalSelectedIndex);
                // The selection is written on another background thread because it touches the
                // databases.
                dialog.setOnItemSelectedListener((index, itemName) -> {
                    Executors.newSingleThreadExecutor().execute(() -> {
                        TerminalService selectedService = null;
                        // Choosing the default turns pass-through off and clears all remember rows
                        // and the PaymentProtocol setting.
                        if(index == 0){
                            TransportSettings.passThroughEnable().set(false);
                            HyperTerminalDatabase.getInstance().rememberServiceDao().deleteAll();
                            DatabaseManager.getInstance().settingDao().deleteByKey("PaymentProtocol");
                            currentSelectedService = null;
                        }else if(index - 1 >= 0 && index - 1 < allServicesInfo.size()) {
                            selectedService = allServicesInfo.get(index - 1);
                        }

                        if(selectedService != null) {
                            RememberService rs = new RememberService();
                            rs.sn = selectedService.sn;
                            rs.serviceType = selectedService.serviceType;
                            rs.serviceId = selectedService.serviceId;
                            rs.packageName = selectedService.packageName;
                            rs.createTime = System.currentTimeMillis();
                            rs.rememberStrategy = 1;
                            //always remember only one payment service.
                            HyperTerminalDatabase.getInstance().rememberServiceDao().deleteAll();
                            HyperTerminalDatabase.getInstance().rememberServiceDao().insertOrUpdate(rs);
                            // Stores the service id under the same key that choosing the default
                            // deletes.
                            ParameterApiManager.setString("PaymentProtocol", selectedService.serviceId);

                            // A second record keyed by the device serial with type "all" is
                            // inserted after the deleteAll above, so it survives alongside the
                            // service record. It is rewritten on every selection.
                            RememberService rst = new RememberService();
                            rst.sn = Build.SERIAL;
                            rst.serviceType = "all";
                            rst.createTime = System.currentTimeMillis();
                            rst.rememberStrategy = 2;
                            HyperTerminalDatabase.getInstance().rememberServiceDao().insertOrUpdate(rst);
                            // Pass-through is enabled only after both records and the parameter
                            // are stored.
                            TransportSettings.passThroughEnable().set(true);
                            currentSelectedService = selectedService;
                        }
                        // The label can only change on the UI thread, and only while the view
                        // still exists.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                if (getView() != null) {
                                    updatePassThroughNameUI();
                                }
                            });
                        }
                    });
                });
                dialog.show(getParentFragmentManager(), "SelectPassThroughDialog");
            });
        });
    }

    /**
     * Falls back to the default label when no service is set or its name is empty. Must run on the
     * main thread.
     */
    private void updatePassThroughNameUI() {
        TextView tvName = binding.rowPaymentProtocol.itemStatus;
        if(currentSelectedService != null && !TextUtils.isEmpty(currentSelectedService.serviceName)) {
            tvName.setText(currentSelectedService.serviceName);
        }else{
            tvName.setText("HiPOS");
        }
    }

    /**
     * True only for two device model names, compared case-insensitively. It gates the third usage
     * mode.
     */
    private boolean isSelfServiceSupported() {
        String model = Build.MODEL;
        return "U2000".equalsIgnoreCase(model) || "U200".equalsIgnoreCase(model);
    }

    /**
     * The list has three entries on supported models and two otherwise. The stored mode is passed
     * as the preselected index.
     */
    private void showUsageModeDialog() {
        List<String> modes = new ArrayList<>();
        modes.add(getString(R.string.usage_mode_stand_alone));
        modes.add(getString(R.string.usage_mode_standard_ecr));
        if (isSelfServiceSupported()) {
            modes.add(getString(R.string.usage_mode_self_service));
        }
        SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance(
                /* title= */ getString(R.string.usage_mode),
                modes,
                /* defaultSelectIndex= */ usageMode);

        dialog.setOnItemSelectedListener((index, item) -> {
            // The dialog index becomes the mode directly, relying on the list order matching the
            // constants.
            usageMode = index;
            updateUIByUsageMode();
            ParameterApiManager.setInteger("UsageMode", index);
            if (usageMode == USAGE_MODE_UNATTENDED) {
                // 选中 Self Service 模式时，跳转到 UnattendedEntryFragment
                UsageModeManager.getInstance().initUsageMode();
                // Replaces the host activity's container with the unattended entry page, leaving
                // these settings behind.
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_container, new UnattendedEntryFragment());
                ft.commit();
            }
        });
        dialog.show(getParentFragmentManager(), "usage_mode_dialog");
    }

    private void updateUIByUsageMode() {
        // Only standard ECR shows the kiosk, connection method and payment protocol rows.
        boolean isStandardEcr = (usageMode == USAGE_MODE_STANDARD_ECR);
        boolean isStandAlone = (usageMode == USAGE_MODE_STAND_ALONE);
        // On an unsupported model, mode 2 matches none of the three flags, so the mode text below
        // ends up empty.
        boolean isSelfService = (usageMode == USAGE_MODE_UNATTENDED) && isSelfServiceSupported();

        binding.rowKioskSettings.getRoot().setVisibility(isStandardEcr ? View.VISIBLE : View.GONE);
        binding.dividerKioskSettings.setVisibility(isStandardEcr ? View.VISIBLE : View.GONE);
        binding.layoutConnectionMethods.setVisibility(isStandardEcr ? View.VISIBLE : View.GONE);
        binding.rowPaymentProtocol.getRoot().setVisibility(isStandardEcr ? View.VISIBLE : View.GONE);
        binding.dividerPaymentProtocol.setVisibility(isStandardEcr ? View.VISIBLE : View.GONE);

        if(isStandAlone) {
            binding.rowStandaloneDesc.setVisibility(View.VISIBLE);
            // Turns off LAN, serial, USB and Bluetooth, but leaves WAN, dock and wireless dock as
            // they are. This also runs from onViewCreated, so opening the page in stand-alone mode
            // writes these values again.
            TransportSettings.lanTransportEnable().set(false);
            TransportSettings.serialTransportEnable().set(false);
            TransportSettings.usbTransportEnable().set(false);
            TransportSettings.btTransportEnable().set(false);
        }else{
            binding.rowStandaloneDesc.setVisibility(View.GONE);
        }
        // 更新 usageMode 行的显示文本
        TextView tvUsageMode = binding.rowUsageMode.getRoot().findViewById(R.id.item_status);
        // Looked up by id inside the row and skipped if the row has no such view.
        if (tvUsageMode != null) {
            String modeText = "";
            if (isSelfService) {
                modeText = getString(R.string.usage_mode_self_service);
            } else if (isStandardEcr) {
                modeText = getString(R.string.usage_mode_standard_ecr);
            } else if (isStandAlone) {
                modeText = getString(R.string.usage_mode_stand_alone);
            }
            tvUsageMode.setText(modeText);
        }
    }

    /**
     * Loads the remembered pass-through record, then looks up the exact service by its serial,
     * type and id. If either lookup finds nothing, the result is null.
     */
    private void loadRememberedPassThroughService() {
        Executors.newSingleThreadExecutor().execute(() -> {
            RememberService remembered = HyperTerminalDatabase.getInstance().rememberServiceDao()
                    .getRememberServiceByServiceType("PassThrough");
            // A local variable with the field's name; the field itself is only assigned on the UI
            // thread below.
            TerminalService currentSelectedService = null;
            if(remembered != null){
                currentSelectedService = HyperTerminalDatabase.getInstance().terminalServiceDao()
                        .getAccurateService(remembered.sn, "PassThrough", remembered.serviceId);
            }
            TerminalService finalCurrentSelectedService = currentSelectedService;
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Assigned even when the view is gone, so the next dialog still preselects
                // correctly; the label is only refreshed if a view exists.
                this.currentSelectedService = finalCurrentSelectedService;
                if (getView() != null) {
                    updatePassThroughNameUI();
                }
            });
        });

    }

    @Override
    protected boolean getBackButtonVisible() {
        // The back button shows only in portrait, the orientation in which the parent stacks pages
        // over its list.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    private String getKioskSettingsStatus() {
        // Defaults to false, so an unset parameter reads as OFF.
        boolean enabled = ParameterApiManager.getBoolean("KioskMode", false);
        return enabled ? "ON" : "OFF";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the change listener, matching the registration in onViewCreated.
        if (kioskModeListener != null) {
            ParamsUtils.unRegisterChangeListener(kioskModeListener);
        }
    }
}
