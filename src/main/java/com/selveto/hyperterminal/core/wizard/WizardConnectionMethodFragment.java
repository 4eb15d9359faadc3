/*
 * Wizard step for switching the device's connection transports on and off and for picking the
 * pass-through payment channel. Each transport row shows a switch bound to a TransportSettings
 * value; a tap flips it and writes the value, and that setting's observer redraws the row with its
 * resource label. The protocol row opens a single-choice dialog listing a default entry followed
 * by the pass-through services in the terminal database, and the choice is stored as a remembered
 * service and a PaymentProtocol parameter. Database reads and writes run on new single-thread
 * executors, and results return to the UI thread through the activity before views are touched.
 */
package com.selveto.hyperterminal.core.wizard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.dialog.SingleChoiceDialogFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentWizardConnectionMethodBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 连接方式设置Fragment
 */
public class WizardConnectionMethodFragment extends BaseWizardFragment {

    private FragmentWizardConnectionMethodBinding binding;
    /**
     * Pass-through service shown in the protocol row; null means the default entry. It is written
     * on the UI thread after loading and on a background thread after a dialog choice, and read
     * when building the dialog to preselect an entry.
     */
    private TerminalService currentSelectedService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWizardConnectionMethodBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load runs in the background and posts its result, which therefore runs after
        // initRows has blanked the protocol row status, so the remembered name is what stays
        // visible.
        loadRememberedPassThroughService();
        initBasic();
        initRows();
    }

    /**
     * 初始化底部按钮
     */
    private void initBasic() {
        binding.btnBack.setOnClickListener(v -> {
            // Back goes through the activity, so the back stack pops to the previous page; Next
            // pushes the kiosk page on top of this one.
            requireActivity().onBackPressed();
        });
        binding.btnNext.setOnClickListener(v -> {
            navigateTo(new WizardKioskFragment());
        });
    }

    /**
     * 初始化各项连接方式
     */
    private void initRows() {
        // These first bindings use fixed English labels and placeholder states; each observer
        // below rebinds its row with the resource label and the stored value whenever it reports.
        // A tap before that still works, since transportKey passes an unmatched label such as
        // "UART" through unchanged to the matching case.
        setupRow(binding.rowUsb.getRoot(), "USB", false);
        setupRow(binding.rowUart.getRoot(), "UART", true);
        setupRow(binding.rowLan.getRoot(), "LAN", false);
        setupRow(binding.rowWan.getRoot(), "WAN", false);
        setupRow(binding.rowBluetooth.getRoot(), "Bluetooth", false);
        setupRow(binding.rowDock.getRoot(), "Dock", false);
        setupRow(binding.rowWirelessDock.getRoot(), "Wireless Dock", false);
        // The status text stays empty until updatePassThroughNameUI writes the service name into
        // this same item_status view.
        setupRowStatus(binding.rowProtocol.getRoot(), getString(R.string.payment_protocol), "");
        binding.rowProtocol.getRoot().setOnClickListener(v -> {
            if (!isAdded()) {
                return;
            }
            popPassThroughSettingDialog();
        });
        TransportSettings.lanTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowLan.getRoot(), getString(R.string.conn_method_lan), isEnable);
        });
        TransportSettings.p2pTransportEnable().observe(getLifecycle(), isEnable -> {
        });
        TransportSettings.serialTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowUart.getRoot(), getString(R.string.conn_method_uart), isEnable);
        });
        TransportSettings.usbTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowUsb.getRoot(), getString(R.string.conn_method_usb), isEnable);
        });
        TransportSettings.btTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowBluetooth.getRoot(), getString(R.string.conn_method_bluetooth), isEnable);
        });
        //如果不支持蓝牙，则隐藏蓝牙选项
        if (!BluetoothSPPManager.getInstance().supportsBt()) {
            // Only the row is hidden; its observer stays registered and keeps rebinding it.
            binding.rowBluetooth.getRoot().setVisibility(View.GONE);
        }
        TransportSettings.wanTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowWan.getRoot(), getString(R.string.conn_method_wan), isEnable);
        });
        TransportSettings.dockTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowDock.getRoot(), getString(R.string.conn_method_dock), isEnable);
        });
        TransportSettings.wirelessDockTransportEnable().observe(getLifecycle(), isEnable -> {
            setupRow(binding.rowWirelessDock.getRoot(), getString(R.string.conn_method_wireless_dock), isEnable);
        });
    }

    /**
     * The click listener captures the status passed to this call. Calling setupRow again after a
     * tap binds a listener holding newStatus, so the next tap toggles back; the Bluetooth row is
     * instead rebound by its observer once the setting is stored. A tap stores the setting when
     * name equals a case label in updateTransportEnable or a row label taken from resources.
     */
    protected void setupRow(View row, String name, boolean status) {
        TextView itemName = row.findViewById(R.id.sub_item_name);
        ImageView itemCb = row.findViewById(R.id.sub_item_checkbox);

        itemName.setText(name);
        updateSwitchImage(itemCb, status);

        row.setOnClickListener(v -> {
            boolean newStatus = !status;
            // Bluetooth skips the immediate image change because its value is stored only after
            // the permission request grants access; on denial the switch keeps its old image.
            if ("Bluetooth".equals(transportKey(name))) {
                // The Bluetooth row is redrawn by its observer once the setting is stored.
                updateTransportEnable(name, newStatus);
                return;
            }
            updateSwitchImage(itemCb, newStatus);
            //连接方式改变
            updateTransportEnable(name, newStatus);
            setupRow(row, name, newStatus);
        });
    }

    /**
     * 更新开关图标
     */
    private void updateSwitchImage(ImageView itemCb, boolean status) {
        if (status) {
            itemCb.setImageResource(R.mipmap.icon_switch_on);
        } else {
            itemCb.setImageResource(R.mipmap.icon_switch_off);
        }
    }

    private String transportKey(String name) {
        // Maps a displayed label to the fixed key used by updateTransportEnable. Checks run in
        // this order, so if two resource strings were equal the first wins. A name matching no
        // resource string, such as the initial "Wireless Dock", is returned as is.
        if (name.equals(getString(R.string.conn_method_usb))) return "USB";
        if (name.equals(getString(R.string.conn_method_uart))) return "UART";
        if (name.equals(getString(R.string.conn_method_lan))) return "LAN";
        if (name.equals(getString(R.string.conn_method_wan))) return "WAN";
        if (name.equals(getString(R.string.conn_method_bluetooth))) return "Bluetooth";
        if (name.equals(getString(R.string.conn_method_dock))) return "Dock";
        if (name.equals(getString(R.string.conn_method_wireless_dock))) return "Wireless Dock";
        return name;
    }

    private void updateTransportEnable(String name, boolean enable) {
        // Row labels from resources are mapped to the case labels first. A name matching no case
        // falls to default and changes nothing.
        switch (transportKey(name)) {
            case "USB":
                TransportSettings.usbTransportEnable().set(enable);
                break;
            case "UART":
                TransportSettings.serialTransportEnable().set(enable);
                break;
            case "LAN":
                TransportSettings.lanTransportEnable().set(enable);
                break;
            case "WAN":
                TransportSettings.wanTransportEnable().set(enable);
                break;
            case "Bluetooth":
                // The permission request answers through a callback, so the value is stored later,
                // not before this method returns; when granted, the adapter is switched on if it
                // is off before the setting is written.
                BluetoothSPPManager.getInstance().requestBtPermissions(hasPermission -> {
                    if (hasPermission) {
                        if (!BluetoothSPPManager.getInstance().isEnabled()) {
                            BluetoothSPPManager.getInstance().enableBluetooth();
                        }
                        TransportSettings.btTransportEnable().set(enable);
                    } else {
                        ToastUtils.showShort("Please grant Bluetooth permissions!");
                    }
                });
                break;
            case "Dock":
                TransportSettings.dockTransportEnable().set(enable);
                break;
            case "Wireless Dock":
                TransportSettings.wirelessDockTransportEnable().set(enable);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出穿透通道选择对话框
     */
    private void popPassThroughSettingDialog() {
        if (!isAdded()) return;
        // The service query runs on a new single-thread executor so the database is not read on
        // the main thread; a null or empty result means no dialog is shown and the tap has no
        // visible effect.
        Executors.newSingleThreadExecutor().execute(() -> {
            // 获取所有可用的穿透业务
            List<TerminalService> services = HyperTerminalDatabase.getInstance().terminalServiceDao()
                    .getServiceInAvailableTerminalBySn(DeviceIdentifierUtils.getIdentifier(), "PassThrough", null);

            if (services == null || services.isEmpty()) {
                // 无可用穿透服务时不弹框
                return;
            }

            // 排序：厂商自有服务排在最前，其余按名称排序
            services.sort((s1, s2) -> {
                // Services whose name has the vendor keyword sort first; the rest, and ties, order
                // by name ignoring case, with String.valueOf turning a null name into the text
                // "null". For example names "b", "A" and a vendor service sort as vendor, A, b.
                boolean s1IsNewland = isNewlandService(s1);
                boolean s2IsNewland = isNewlandService(s2);
                if (s1IsNewland && !s2IsNewland) return -1;
                if (!s1IsNewland && s2IsNewland) return 1;
                return String.valueOf(s1.serviceName).compareToIgnoreCase(String.valueOf(s2.serviceName));
            });

            List<String> serviceNames = new ArrayList<>();
            // The default entry takes index 0, so dialog index i maps to services.get(i - 1).
            serviceNames.add("HiPOS");
            int selectedIndex = 0; // 默认HiPOS索引为0
            for (int i = 0; i < services.size(); i++) {
                TerminalService s = services.get(i);
                serviceNames.add(s.serviceName);
                // 如果当前选中的服务匹配，更新索引
                if (currentSelectedService != null && currentSelectedService.serviceId.equals(s.serviceId)) {
                    // Matching is by serviceId, so a remembered service at position 2 of the
                    // sorted list preselects dialog index 3; with no match or no selection index 0
                    // stays preselected.
                    selectedIndex = i + 1; // +1 是因为 HiPOS 占了第0位
                }
            }

            final int finalSelectedIndex = selectedIndex;
            Activity activity = getActivity();
            // The fragment may have left its activity during the query; then no dialog is shown.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread because detaching can happen between posting and
                // running.
                if (!isAdded()) return;
                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstance("Select Pass-Through Channel", serviceNames, finalSelectedIndex);

                dialog.setOnItemSelectedListener((index, item) -> {
                    // The choice is applied on another new executor because it writes to both
                    // databases; services here is the list captured when the dialog was built.
                    Executors.newSingleThreadExecutor().execute(() -> {
                        TerminalService selectedService = null;
                        if (index == 0) {
                            // 选择HiPOS：清除穿透协议设置
                            TransportSettings.passThroughEnable().set(false);
                            HyperTerminalDatabase.getInstance().rememberServiceDao().deleteBySnAndServiceType(DeviceIdentifierUtils.getIdentifier(), "PassThrough");
                            DatabaseManager.getInstance().settingDao().deleteByKey("PaymentProtocol");
                            currentSelectedService = null;
                        } else {
                            // 选择其他服务
                            if (index - 1 >= 0 && index - 1 < services.size()) {
                                selectedService = services.get(index - 1);
                            }
                            // 记住选择
                            if (selectedService != null) {
                                RememberService rememberService = new RememberService();
                                rememberService.sn = selectedService.sn;
                                rememberService.serviceType = selectedService.serviceType;
                                rememberService.serviceId = selectedService.serviceId;
                                rememberService.packageName = selectedService.packageName;
                                rememberService.createTime = System.currentTimeMillis();
                                rememberService.rememberStrategy = 1;
                                HyperTerminalDatabase.getInstance().rememberServiceDao().insertOrUpdate(rememberService);
                                // 开启穿透开关并记录选中的穿透通道
                                TransportSettings.passThroughEnable().set(true);
                                currentSelectedService = selectedService;
                                // The serviceId, not the displayed name, is what gets stored as
                                // PaymentProtocol.
                                ParameterApiManager.setString("PaymentProtocol", selectedService.serviceId);
                            }
                        }
                        Activity host = getActivity();
                        if (host != null) {
                            // Views may only be touched on the UI thread, so the row refresh is
                            // posted there; if the fragment has left its activity nothing is
                            // refreshed.
                            host.runOnUiThread(this::updatePassThroughNameUI);
                        }
                    });
                });
                dialog.show(getParentFragmentManager(), "SelectPassThroughDialog");
            });
        });
    }

    private void loadRememberedPassThroughService() {
        Executors.newSingleThreadExecutor().execute(() -> {
            // Looks up the remembered entry by service type alone, then the exact service by its
            // stored sn and serviceId; when either is missing the row falls back to the default
            // entry.
            RememberService remembered = HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough");
            TerminalService service = null;
            if (remembered != null) {
                service = HyperTerminalDatabase.getInstance().terminalServiceDao().getAccurateService(remembered.sn, "PassThrough", remembered.serviceId);
            }
            TerminalService finalService = service;
            Activity activity = getActivity();
            // If the fragment is no longer attached the result is dropped and
            // currentSelectedService keeps its value.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                currentSelectedService = finalService;
                updatePassThroughNameUI();
            });
        });
    }

    private void updatePassThroughNameUI() {
        TextView tvName = binding.rowProtocol.itemStatus;
        // Must run on the UI thread; a selected service with a null or empty name also shows the
        // default label.
        if (currentSelectedService != null && !TextUtils.isEmpty(currentSelectedService.serviceName)) {
            tvName.setText(currentSelectedService.serviceName);
        } else {
            // 未选择或未记住：默认使用HiPOS
            tvName.setText("HiPOS");
        }
    }
}
