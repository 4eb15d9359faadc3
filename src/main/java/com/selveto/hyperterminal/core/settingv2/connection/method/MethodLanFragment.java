/*
 * Settings screen for the LAN transport. The LAN checkbox writes
 * `TransportSettings.lanTransportEnable`, and an observer on that setting moves the checkbox back
 * in step; both paths call `updateAuthenticationEnable`, so the authentication checkbox can only
 * be used while LAN is on. The passthrough port row shows `tcpTransportPort` through an observer,
 * and editing it restarts `CaspTcpServer` around the stored change. On devices that
 * `NSDKDeviceSDK` accepts, a route checkbox stored as "RouteManageEnable" shows or hides a route
 * list and an add button. Each edit, delete or add made through `RouteManageDialog` is applied to
 * both the adapter and `NsdkRouteOperator`.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.newland.nsdk.core.api.internal.routemanager.NetWorkType;
import com.newland.nsdk.core.api.internal.routemanager.RouteInfo;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.dialog.AliasEditDialog;
import com.selveto.hyperterminal.core.dialog.RouteManageDialog;
import com.selveto.hyperterminal.terminal.authentication.AuthenticationManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.casp.CaspTcpServer;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodLanBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;
import com.selveto.nexo.scap.sdkal.route.NsdkRouteOperator;

import java.util.List;

import timber.log.Timber;

public class MethodLanFragment extends BaseCommSettingFragment<FragmentMethodLanBinding> {
    private RouteManageAdapter mRouteManageAdapter;
    private RouteManageDialog dialog;
    private int passthroughPort;
    /**
     * Timestamp taken when the binding is inflated and used only as a prefix in the log lines, so
     * entries from one inflation can be told apart from another's.
     */
    private String time;
    @Override
    protected FragmentMethodLanBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        time = TimeUtils.getNowString();
        return FragmentMethodLanBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        binding.checkboxLan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Timber.d("%sLAN 状态切换: %s", time, isChecked);
            TransportSettings.lanTransportEnable().set(isChecked);
            updateAuthenticationEnable(isChecked);
        });
        // The initial authentication state is set before its listener is attached, so loading it
        // does not call `setEnable` again.
        binding.checkboxAuthentication.setChecked(AuthenticationManager.getInstance().isEnable());
        binding.checkboxAuthentication.setOnCheckedChangeListener((buttonView, isChecked) ->
                AuthenticationManager.getInstance().setEnable(isChecked));
        TransportSettings.lanTransportEnable().observe(getLifecycle(), isEnable -> {
            Timber.d("%sLAN 状态切换:isEnable %s", time, isEnable);
            // The equality guard stops a needless `setChecked`, which would run the listener above
            // and write the same value back into the setting.
            if (binding.checkboxLan.isChecked() != isEnable) {
                binding.checkboxLan.setChecked(isEnable);
            }
            updateAuthenticationEnable(isEnable);
        });
        TransportSettings.tcpTransportPort().observe(getLifecycle(), port -> {
            // The latest port is cached here because the edit dialog below seeds its text from it,
            // not from the setting.
            passthroughPort = port;
            setupRow(binding.rowPassthroughPortNumber.getRoot(), getString(R.string.passthrough_port),
                    "" + port);
        });
        binding.rowPassthroughPortNumber.getRoot().setOnClickListener(new View.OnClickListener( ) {
            // 使用 AliasEditDialog 修改穿透端口号
            @Override
            public void onClick(View v) {
                AliasEditDialog dialog = AliasEditDialog.newInstance(getString(R.string.passthrough_port),""+passthroughPort,2);
                dialog.setOnAliasSavedListener(portStr -> {
                    if(isValidPort(portStr)) {
                        // The listener is stopped before the new port is stored and started only
                        // after, so the server comes back up once the new value is in place;
                        // invalid input skips all three calls.
                        CaspTcpServer.getInstance().stopListen();
                        TransportSettings.tcpTransportPort().set(Integer.parseInt(portStr.trim()));
                        CaspTcpServer.getInstance().startListen();
                    }else{
                        Toast.makeText(requireContext(), "Please enter a valid port number", Toast.LENGTH_SHORT).show();
                    }

                });
                dialog.show(getParentFragmentManager(), "PortDialog");
            }
        });

        // Load route manage enable parameter
        binding.checkboxRoute.setChecked(ParameterApiManager.getBoolean("RouteManageEnable", false));
        binding.checkboxRoute.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Update route management visibility
            binding.rvRoute.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.layoutRouteAdd.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Save parameter
            ParameterApiManager.setBoolean("RouteManageEnable", isChecked);
            // Update routes
            NsdkRouteOperator.getInstance().enableRoute(isChecked);
            // Enabling the route list rebuilds it, because `setupRouteManagement` fills the
            // adapter only while the box is checked.
            if (isChecked) {
                setupRouteManagement();
            }
        });

        // Runs once at start whatever the checkbox state; it also decides whether the route
        // controls are shown on this device.
        setupRouteManagement();
    }


    // 验证方法
    public static boolean isValidPort(String portStr) {
        // Null, empty or blank input is rejected, and other input is trimmed and must parse into
        // 1..65535: " 8080 " gives true, "0" and "70000" give false, and "abc" throws
        // `NumberFormatException` and gives false.
        if (portStr == null || portStr.trim().isEmpty()) {
            return false;
        }

        try {
            int port = Integer.parseInt(portStr.trim());
            // Check if port is in valid range
            return port >= 1 && port <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void setupRouteManagement() {
        // Route controls are used only when the SDK reports a supported device; otherwise the
        // checkbox row and list are hidden in the else branch.
        if(NSDKDeviceSDK.getInstance().isNewlandDevice()) {
            // Get route information
            List<RouteInfo> routeInfoList = NsdkRouteOperator.getInstance().getRouteList();
            // Routing is switched to match the stored checkbox each time the view is set up, not
            // only when the box is toggled.
            NsdkRouteOperator.getInstance().enableRoute(binding.checkboxRoute.isChecked());
            // Set initial visibility based on checkbox state
            binding.rvRoute.setVisibility(binding.checkboxRoute.isChecked() ? View.VISIBLE : View.GONE);
            binding.layoutRouteAdd.setVisibility(binding.checkboxRoute.isChecked() ? View.VISIBLE : View.GONE);
            binding.rvRoute.setLayoutManager(new LinearLayoutManager(getContext()));
            // A fresh adapter replaces any earlier one on each call, and the click and add
            // listeners below are bound to it again.
            mRouteManageAdapter = new RouteManageAdapter();
            // Only set data if checkbox is checked
            if (binding.checkboxRoute.isChecked() && routeInfoList != null && !routeInfoList.isEmpty()) {
                mRouteManageAdapter.setList(routeInfoList);
            }
            mRouteManageAdapter.setOnItemClickListener(position -> {
                // The clicked position is captured here and reused by both dialog callbacks, which
                // index the adapter's live data with it.
                String netWoktype = NsdkRouteOperator.getNetworkTypeName((mRouteManageAdapter.getData().get(position)).getNetworkType());
                // Handle edit action
                dialog = RouteManageDialog.newInstance("Route Manage", mRouteManageAdapter.getData().get(position).getAddress(), netWoktype);
                dialog.setOnRouteListener(new RouteManageDialog.OnRouteListener() {
                    @Override
                    public void onRouteSaved(String ipAddress, NetWorkType netWorkType) {
                        RouteInfo newRouteInfo = new RouteInfo(ipAddress,netWorkType.getCode());
                        // Update data set
                        RouteInfo lastRouteInfo = mRouteManageAdapter.getData().get(position);
                        mRouteManageAdapter.getData().set(position, newRouteInfo);
                        // Notify adapter data changed
                        mRouteManageAdapter.notifyItemChanged(position);
                        // Update route
                        NsdkRouteOperator.getInstance().removeRoute(lastRouteInfo.getAddress(),NsdkRouteOperator.getNetworkType(lastRouteInfo.getNetworkType()));
                        NsdkRouteOperator.getInstance().addRoute(ipAddress, netWorkType);
                        NsdkRouteOperator.getInstance().enableRoute(true);
                        // Close dialog
                        dialog.dismiss();
                    }

                    @Override
                    public void onRouteDelete(String ipAddress, NetWorkType netWorkType) {
                        RouteInfo newRouteInfo = new RouteInfo(ipAddress,netWorkType.getCode());
                        // The route is removed using the address and type the dialog returns, and
                        // the adapter row is then dropped by the captured position.
                        NsdkRouteOperator.getInstance().removeRoute(ipAddress,netWorkType);
                        NsdkRouteOperator.getInstance().enableRoute(true);
                        mRouteManageAdapter.removeRoute(position);
                    }
                });
                dialog.show(getParentFragmentManager(), "RouteDialog");
            });
            binding.rvRoute.setAdapter(mRouteManageAdapter);
            binding.layoutRouteAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handle add route action
                    dialog = RouteManageDialog.newInstance("Route Manage", null,null);
                    // The add dialog starts with no address and no network type, and only its save
                    // callback does anything.
                    dialog.setOnRouteListener(new RouteManageDialog.OnRouteListener() {
                        @Override
                        public void onRouteSaved(String ipAddress, NetWorkType netWorkType) {
                            RouteInfo newRouteInfo = new RouteInfo(ipAddress,netWorkType.getCode());
                            // Update route
                            NsdkRouteOperator.getInstance().addRoute(ipAddress, netWorkType);
                            NsdkRouteOperator.getInstance().enableRoute(true);
                            // The new route reaches the adapter and the dialog is dismissed only
                            // when an adapter exists; the route itself is added before that check.
                            if (mRouteManageAdapter != null) {
                                mRouteManageAdapter.addItem(newRouteInfo);
                                // Close dialog
                            dialog.dismiss();
                        }
                        }

                        @Override
                        public void onRouteDelete(String ipAddress, NetWorkType netWorkType) {

                        }
                    });
                    dialog.show(getParentFragmentManager(), "RouteDialog");

                }
            });
        }else{
            binding.layoutRouteCheckbox.setVisibility(View.GONE);
            binding.rvRoute.setVisibility(View.GONE);
        }
    }

    /**
     * When LAN goes off, the authentication box is disabled and, if checked, cleared and switched
     * off in `AuthenticationManager`; turning LAN back on only re-enables the box and leaves it
     * unchecked.
     */
    private void updateAuthenticationEnable(boolean lanEnabled) {
        binding.checkboxAuthentication.setEnabled(lanEnabled);
        if (!lanEnabled && binding.checkboxAuthentication.isChecked()) {
            binding.checkboxAuthentication.setChecked(false);
            AuthenticationManager.getInstance().setEnable(false);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_lan_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs with the same timestamp prefix, pairing this destroy with its inflation.
        Timber.d("LAN 状态切换:onDestroy %s", time);
    }
}
