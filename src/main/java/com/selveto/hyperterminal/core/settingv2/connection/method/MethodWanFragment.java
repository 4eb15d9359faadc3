/*
 * Settings screen for the WAN connection method: it toggles WAN transport, activates the WAN
 * channel, lists terminals bound over WAN and binds new ones through a QR code. initViews wires
 * the views and starts initEnvChoose on a worker thread. onStart calls checkInitialize, which
 * either starts activation or, once activated, observes the WAN terminal rows in the database into
 * the adapter. Binding asks the channel manager for a token, renders it as a QR code, then polls
 * for the bind result and hides the code when a result arrives.
 */
package com.selveto.hyperterminal.core.settingv2.connection.method;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.WriterException;
import com.selveto.hyperterminal.core.contract.ContactInfo;
import com.selveto.hyperterminal.core.contract.ContractManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wan.WanChannelConst;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.hyperterminal.transport.wan.WanTestActivity;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseAdapter;
import com.selveto.nexo.base.utils.DistinctListLiveDataObserver;
import com.selveto.nexo.base.utils.QRCodeUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentMethodWanBinding;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ItemWanBoundTerminalBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

public class MethodWanFragment extends BaseCommSettingFragment<FragmentMethodWanBinding> {

    /**
     * Maps each known server base URL to the radio button that selects it; the radio listener
     * searches it in reverse, from button id back to URL, using the first match.
     */
    private final static HashMap<String, Integer> addressIdMapping = new HashMap<>();
    static {
        addressIdMapping.put("https://203.0.113.10", R.id.rb_env_dev);
        addressIdMapping.put("https://203.0.113.20:1903", R.id.rb_env_test);
        addressIdMapping.put("https://staging.example", R.id.rb_env_pilot);
        addressIdMapping.put("https://203.0.113.30:1903", R.id.rb_env_pre_prod);
        addressIdMapping.put(WanChannelConst.WAN_PAYMENT_SERVER_URL_PRODUCT, R.id.rb_env_prod);
    }

    @Override
    protected FragmentMethodWanBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMethodWanBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.conn_method_wan_title;
    }

    private WanBoundTerminalsAdapter adapter = new WanBoundTerminalsAdapter();

    /**
     * Runs on a worker thread started from initViews; if no host address is stored yet, the
     * production URL is saved as the default before any view is touched.
     */
    private void initEnvChoose() {
        String currentHostAddress = WanChannelConst.WAN_HOST_ADDRESS.getWithoutCache();
        if (currentHostAddress == null) {
            currentHostAddress = WanChannelConst.WAN_PAYMENT_SERVER_URL_PRODUCT;
            WanChannelConst.WAN_HOST_ADDRESS.set(currentHostAddress);
        }
        String finalCurrentHostAddress = currentHostAddress;
        ThreadManager.executeOnUI(() -> {
            // The stored address is selected first and the listener attached afterwards, so this
            // initial check does not count as a switch; the whole group is then hidden from the
            // user.
            binding.rgEnv.check(addressIdMapping.get(finalCurrentHostAddress));
            binding.rgEnv.setVisibility(View.GONE);
            binding.rgEnv.setOnCheckedChangeListener((group, checkedId) -> {
                addressIdMapping.entrySet().stream()
                        .filter(entry -> entry.getValue() == checkedId)
                        .findFirst()
                        .ifPresent(entry -> {
                            // Switching environment saves the new URL and clears the current
                            // initialization, so checkInitialize finds the channel not initialized
                            // and activates it again against the new host.
                            WanChannelConst.WAN_HOST_ADDRESS.set(entry.getKey());
                            WanChannelManager.getInstance().clearInitialization();
                            checkInitialize();
                        });
            });
        });

    }

    /**
     * Called on every onStart and again from the activation callback: when not initialized it
     * shows the state and calls initialize, and on success the callback re-enters this method,
     * which then takes the activated branch. On failure only the status text changes; activation
     * is tried again the next time this method runs.
     */
    private void checkInitialize() {
        if (WanChannelManager.getInstance().isInitialized()) {
            binding.tvStatus.setText("Status: Activated");
            binding.btnAddTerminals.setVisibility(View.VISIBLE);
            // 控件就绪后observe数据库.
            HyperTerminalDatabase.getInstance().terminalChannelDao().observeTerminalChannelsByChannel(TerminalChannel.CHANNEL_WAN)
                    .observe(this, new DistinctListLiveDataObserver<>(terminalChannels -> adapter.refreshData(terminalChannels)));
            // 刷新绑定终端
            WanChannelManager.getInstance().refreshBoundTerminalList();
        } else {

            binding.btnAddTerminals.setVisibility(View.GONE);
            // 尝试开通
            String errorInfo = WanChannelManager.getInstance().getErrorInfo();
            // A null error means no failed attempt is recorded, so the screen shows activation in
            // progress; otherwise the earlier failure stays visible while a new attempt runs.
            if (errorInfo == null) {
                binding.tvStatus.setText("Status: Activating");
            } else {
                binding.tvStatus.setText("Status: Activate failed-" + errorInfo);
            }
            WanChannelManager.getInstance().initialize(
                    isSuccess -> ThreadManager.executeOnUI(() -> {
                        if (isSuccess) {
                            checkInitialize();
                        } else {
                            binding.tvStatus.setText("Status: Activate failed-" + WanChannelManager.getInstance().getErrorInfo());
                        }
                    }));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkInitialize();
    }

    private void startBinding() {
        WanChannelManager.getInstance().generateBindToken(resp -> {
            if (resp != null) {
                try {
                    // Wraps the token as a single contact of type CLOUD; the expiry is multiplied
                    // by 1000 and cast to int, so an expireTime of 300 becomes 300000.
                    String codeContent = ContractManager.getDeviceBindingData(
                            new ArrayList<ContactInfo>() {
                                {
                                    add(new ContactInfo("CLOUD", resp.token));
                                }
                            }, (int) (resp.expireTime * 1000));
                    Timber.i("code content generated");
                    // QR rendering can throw WriterException, caught below; in that case no code
                    // is shown and polling never starts.
                    Bitmap bitmap = QRCodeUtils.create2dCode(codeContent);
                    ThreadManager.executeOnUI(() -> {
                        binding.ivBindCode.setImageBitmap(bitmap);
                        showBindCode(true);
                    });

                    // Polls this token's bind outcome for effectiveSeconds: SUCCESS, FAILURE and
                    // TIMEOUT each show a toast, any other status shows none, and in every case
                    // the code is hidden afterwards.
                    WanChannelManager.getInstance().inquiryBindResult(resp.token, resp.effectiveSeconds, queryResult -> {
                        if ("SUCCESS".equals(queryResult.status)) {
                            ToastUtils.showShort("Bind success!");
                        } else if ("FAILURE".equals(queryResult.status)) {
                            ToastUtils.showShort("Bind failed!");
                        } else if ("TIMEOUT".equals(queryResult.status)) {
                            ToastUtils.showShort("Query bind timeout");
                        }
                        ThreadManager.executeOnUI(() -> showBindCode(false));
                    });

                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showBindCode(boolean isShow) {
        binding.vBindCodeCover.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.llBindCode.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews(View rootView) {
        // The checkbox writes the setting and the setting observer pushes outside changes back to
        // the checkbox; the inequality check keeps the two from re-setting each other.
        binding.checkboxWan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TransportSettings.wanTransportEnable().set(isChecked);
        });
        TransportSettings.wanTransportEnable().observe(getLifecycle(), isEnable -> {
            if (binding.checkboxWan.isChecked() != isEnable) {
                binding.checkboxWan.setChecked(isEnable);
            }
        });
        binding.rvBoundTerminals.setAdapter(adapter);
        binding.rvBoundTerminals.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.btnAddTerminals.setOnClickListener(v -> startBinding());

        ThreadManager.execute(this::initEnvChoose);
    }

    /**
     * Binds one WAN terminal per row: a label, the first-discovery time, an enable switch that
     * writes to the database, and a tap that opens the test screen with the terminal's sn as the
     * "target" extra.
     */
    public static class WanBoundTerminalsAdapter extends BaseAdapter<TerminalChannel, ItemWanBoundTerminalBinding> {

        @Override
        protected void initAdapter(BaseAdapter<TerminalChannel, ItemWanBoundTerminalBinding>.ViewHolder holder, ItemWanBoundTerminalBinding binding, TerminalChannel terminalChannel, int position) {
            // 如果address为空，则显示sn，否则显示sn和address
            if (StringUtils.isEmpty(terminalChannel.address)) {
                binding.tvSn.setText(terminalChannel.sn);
            } else {
                binding.tvSn.setText(terminalChannel.sn + "(" + terminalChannel.address + ")");
            }
            // firstDiscoverTime is passed to Date as epoch milliseconds and formatted with
            // TimeUtils' default pattern.
            binding.tvBindTime.setText(TimeUtils.date2String(new Date(terminalChannel.firstDiscoverTime)));
            // Rows are recycled, so the old listener is removed before setChecked; otherwise
            // setting this row's state would fire the previous item's listener and write a wrong
            // status to the database.
            binding.cbStatus.setOnCheckedChangeListener(null);
            binding.cbStatus.setChecked(terminalChannel.status == TerminalChannel.STATUS_ENABLE);
            binding.cbStatus.setOnCheckedChangeListener((v, isChecked) -> {
                ToastUtils.showShort("Change " + terminalChannel.sn + " to " + (isChecked?"enable":"disable"));
                HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
                    terminalChannel.status = isChecked ? TerminalChannel.STATUS_ENABLE : TerminalChannel.STATUS_DISABLE;
                    dao.update(terminalChannel);
                });
            });
            binding.getRoot().setOnClickListener(v -> {
                Activity activity = ActivityUtils.getTopActivity();
                Intent intent = new Intent(activity, WanTestActivity.class);
                intent.putExtra("target", terminalChannel.sn);
                activity.startActivity(intent);
            });
        }
    }
}
