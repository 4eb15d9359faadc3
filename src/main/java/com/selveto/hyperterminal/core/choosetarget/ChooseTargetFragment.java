/*
 * Drives a screen where the user picks a target terminal for a requested service type and optional
 * service id, then hands the choice to ChooseTargetActivity and finishes it. Launch arguments give
 * the service filter, a preferred serial and a remember option, which initFragment uses to set up
 * database LiveData queries for discovered terminals and for this device's own services. Both
 * queries write into the volatile fields otherTerminalServices and currentTerminalServices and
 * then call updateDiscoverList, which diffs the merged items into the drag view and the list
 * adapter. Transport switches, network changes and the whitelist setting each rebuild the channel
 * list and re-run the discovery query. Picking a device checks authorization, stores a remember
 * record, sets the result and finishes; after 30 seconds with no pick the screen closes with a
 * null result.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.core.choosetarget.display.DisplayReportLocationDialog;
import com.selveto.hyperterminal.core.choosetarget.info.LocalInfoFragment;
import com.selveto.hyperterminal.core.choosetarget.info.TerminalInfoFragment;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.common.NetworkUtils;
import com.selveto.hyperterminal.core.dialog.AddDeviceDialogFragment;
import com.selveto.hyperterminal.core.dialog.MoreTerminalDialogFragment;
import com.selveto.hyperterminal.core.settingv2.SettingsFragmentV2;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.terminal.authentication.AuthenticationManager;
import com.selveto.hyperterminal.transport.bt.BluetoothSettingActivity;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.discover.NetworkStatusManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.DistinctLiveDataObserver;
import com.selveto.nexo.base.utils.ListDiffUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentChooseTargetBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import timber.log.Timber;

/**
 * The host must be ChooseTargetActivity, because the timeout, back and selection paths all cast
 * requireActivity() to it before setting a result.
 */
public class ChooseTargetFragment extends BaseFragment<FragmentChooseTargetBinding> {
    /**
     * Bundle keys written by newInstance and read back in initIntentParameter; the service id and
     * type keys are public, the other two private.
     */
    private static final String ARG_REMEMBER_OPTION = "rememberOption";

    public static final String ARG_SERVICE_ID = "serviceId";
    public static final String ARG_SERVICE_TYPE = "serviceType";
    private static final String ARG_SN = "sn";
    /**
     * LiveData of the WhitelistEnable setting. It is created once, and every
     * initDiscoverDatabaseObserve call re-observes it; each value picks the whitelist flag passed
     * to the discovery query.
     */
    private LiveData<String> accessEnbaleObservable;
    /**
     * Selection timeout whose finish closes the screen with a null result. It is cancelled while
     * Bluetooth settings is open and rebuilt from remainingTime afterward.
     */
    private CountDownTimer countDownTimer;
    /**
     * Discovery countdown built in initFragment with a 15 argument; its onFinish re-runs the
     * discovery query. It is a separate object from countDownTimer above.
     */
    private DiscoverCountdownTimer countdownTimer;
    /**
     * Query for this device's own services. Non-null means it is being observed; it is removed and
     * set to null once a preferred remote device is found, which stops the local terminal from
     * showing.
     */
    private LiveData<List<TerminalService>> currentObserver;

    /**
     * Current discovery query, mapping each discovered terminal to its matching services. Its
     * observers are removed before every replacement, so only the newest query feeds the views.
     */
    private LiveData<Map<DiscoveredTerminal, List<TerminalService>>> discoverTerminalObservable;
    private ChooseTargetListAdapter listAdapter;
    private ObservableList.OnListChangedCallback<ObservableArrayList<DisplayReportLocationDialog.RefDataBean>> listChangeCallback;
    /**
     * Milliseconds left on countDownTimer, refreshed on each tick; the Bluetooth button restarts
     * the timer from this value.
     */
    private long remainingTime;

    /**
     * Labels indexed by selectedRememberOption: 0 only this time, 1 only this operation, 2 always.
     */
    private String[] rememberOptionString;

    protected DiscoverTask discoverTask = new DiscoverTask(this); // 设备发现任务
    private List<DiscoveredTerminal> terminalList = new ArrayList<>(); // 全部的终端缓存
    // 记住选项：0=第一个选项, 1=第二个选项, 2=第三个选项
    private int selectedRememberOption = 2; // 默认选择第三个选项（Always）
    private String serviceType = "";
    private String serviceId = "";
    /**
     * Preferred terminal serial from the launch arguments; only initIntentParameter assigns it.
     */
    private String preferenceSn = ""; // 首选终端
    /**
     * Serial that the discovery observer filters on. It starts equal to preferenceSn and is
     * cleared when the preferred device lacks the service or the user picks option 0 or 1; an
     * empty value shows all devices.
     */
    private String selectSn = "";

    /**
     * Old list passed to ListDiffUtils.calcDiffContent in updateDiscoverList, and the source of
     * the More dialog's overflow slice.
     */
    private final List<HyperTerminalItemBean> terminalServiceList = new ArrayList<>();


    /**
     * Remote terminals to show. The discovery observer replaces the whole map rather than editing
     * it, and updateDiscoverList copies it before use.
     */
    private volatile Map<DiscoveredTerminal, List<TerminalService>> otherTerminalServices = new HashMap<>();

    /**
     * This device's services after excludeMatchingServices. The list is emptied when the preferred
     * remote device is found, so the local entry disappears.
     */
    private volatile List<TerminalService> currentTerminalServices = new ArrayList<>();
    private final ObservableArrayList<DisplayReportLocationDialog.RefDataBean> infoList = new ObservableArrayList<>();
    /**
     * Time of the last discovery emission that was applied; emissions within 1000 ms of it are
     * deferred. initChannelList resets it to 0.
     */
    private AtomicLong lastUpdateTime = new AtomicLong(0L);

    private String transport = "";
    /**
     * Seconds before the screen closes with a null result; initFragment multiplies it by 1000 for
     * CountDownTimer.
     */
    private final int CHOOSE_TIMEOUT = 30;
    /**
     * Set when the preferred device lacks the requested service. Combined with an unchanged
     * remember option, it makes handleRememberOption save nothing.
     */
    private boolean isPreferenceServiceNotFound = false;
    /**
     * Becomes true once the user picks an entry in the remember dialog. It stops the "not found"
     * hint from replacing the user's choice and lets a record be saved even when the preferred
     * service was missing.
     */
    boolean hasChangeRememberOption = false;

    // 替代 runOnUiThread
    Handler handler = new Handler();
    /**
     * Static nested runnable with a clearable fragment reference; onDestroy clears it, so a post
     * still queued on handler does nothing.
     */
    private ChooseTargetFragment.RefreshWithDelayRunnable refreshWithDelayRunnable = new ChooseTargetFragment.RefreshWithDelayRunnable(this);
    /**
     * Deferred handler for throttled discovery emissions. initChannelList resets lastUpdateTime to
     * 0, so the re-subscribed query's first emission is applied at once.
     */
    private final Runnable reapplyDiscoverRunnable = () -> initDiscoverDatabaseObserve(initChannelList());
    /**
     * Deferred handler for throttled local-service emissions. It reads the latest value held by
     * currentObserver, so the skipped emission's data is still applied, just later.
     */
    private final Runnable reapplyCurrentRunnable = () -> {
        if (currentObserver != null && currentObserver.getValue() != null) {
            currentTerminalServices = ChooseTargetFragment.excludeMatchingServices(currentObserver.getValue());
            updateDiscoverList();
        }
    };

    /**
     * 用于跳过通道开关监听器的首次调用（初始化时会触发一次）
     */
    private boolean lanFirstCall = true;
    private boolean btFirstCall = true;
    private boolean usbFirstCall = true;
    private boolean dockFirstCall = true;
    private boolean wirelessDockFirstCall = true;
    private boolean p2pFirstCall = true;
    private boolean wanFirstCall = true;

    /**
     * LAN 通道开关监听器
     * 当 LAN 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> lanObserver = enabled -> {
        // Skips the callback that fires at registration; later toggles rebuild the channel list
        // and the discovery query.
        if (lanFirstCall) {
            lanFirstCall = false;
            return;
        }
        Timber.d("LAN transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * BT 通道开关监听器
     * 当蓝牙通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> btObserver = enabled -> {
        // Each transport has its own first-call flag, so one listener's initial callback cannot
        // consume another's skip.
        if (btFirstCall) {
            btFirstCall = false;
            return;
        }
        Timber.d("BT transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * USB 通道开关监听器
     * 当 USB 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> usbObserver = enabled -> {
        if (usbFirstCall) {
            usbFirstCall = false;
            return;
        }
        Timber.d("USB transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * Dock 通道开关监听器
     * 当 Dock 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> dockObserver = enabled -> {
        // Dock and wireless dock have no channel code in initChannelList. Their toggles still
        // rebuild the list, which picks up the other switches and the current network state.
        if (dockFirstCall) {
            dockFirstCall = false;
            return;
        }
        Timber.d("Dock transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * Wireless Dock 通道开关监听器
     * 当 Wireless Dock 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> wirelessDockObserver = enabled -> {
        if (wirelessDockFirstCall) {
            wirelessDockFirstCall = false;
            return;
        }
        Timber.d("Wireless Dock transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * P2P 通道开关监听器
     * 当 P2P 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> p2pObserver = enabled -> {
        if (p2pFirstCall) {
            p2pFirstCall = false;
            return;
        }
        Timber.d("P2P transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * WAN 通道开关监听器
     * 当 WAN 通道开关变化时触发
     */
    private final FunctionVoid1<Boolean> wanObserver = enabled -> {
        if (wanFirstCall) {
            wanFirstCall = false;
            return;
        }
        Timber.d("WAN transport changed: %s", enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    /**
     * Stores the launch values as arguments, which Android keeps across fragment recreation.
     * selectedRememberOption should be 0, 1 or 2, because it indexes rememberOptionString.
     */
    public static ChooseTargetFragment newInstance(String serviceType, String serviceId, String sn, int selectedRememberOption) {
        ChooseTargetFragment fragment = new ChooseTargetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SERVICE_TYPE, serviceType);
        args.putString(ARG_SERVICE_ID, serviceId);
        args.putString(ARG_SN, sn);
        args.putInt(ARG_REMEMBER_OPTION, selectedRememberOption);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call builds a fresh CountDownTimer of totalTime ms ticking every interval ms and does
     * not cancel an earlier one; the Bluetooth button cancels before the new one is made.
     */
    private void startCountdown(long totalTime, long interval) {
        countDownTimer = new CountDownTimer(totalTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, a 30000 ms timer with 12 s elapsed stores about 18000, which is
                // where a resumed timer continues from.
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                onCountdownFinished();
            }
        };
        countDownTimer.start();
    }

    /**
     * The IllegalStateException catch covers requireActivity() when the fragment is no longer
     * attached as the timer fires.
     */
    private void onCountdownFinished() {
        try {
            ((ChooseTargetActivity) requireActivity()).setResult(null);
            // 默认返回空结果
            requireActivity().finish();
            // 关闭
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a cancel before initFragment has started the timer.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Order matters here. Arguments are read before the hint and the queries use preferenceSn and
     * serviceType. initRecyclerList runs before the DisplayMode observer is attached, because
     * toggleViewMode reads listAdapter.
     */
    @Override
    protected void initFragment() {
        // 开始发现设备任务
        discoverTask.start();
        // 初始化记住选项的字符串数组
        rememberOptionString = new String[]{
                getString(R.string.remember_option_only_this_time),
                getString(R.string.remember_option_only_this_operation),
                getString(R.string.remember_option_always)
        };
        initIntentParameter();
        // The local device's own services are included when no preferred serial was given or when
        // the preferred serial is this device.
        boolean needToIncludeCurrentTerminal = false;
        if (TextUtils.isEmpty(this.preferenceSn) || this.preferenceSn.equals(DeviceIdentifierUtils.getIdentifier())) {
            needToIncludeCurrentTerminal = true;
        }
        Timber.d("-----------preferenceSn[%s]，selectedRememberOption[%s]", preferenceSn, selectedRememberOption);
        // Option 2 shows its label followed by ": " and the preferred serial when one exists;
        // options 0 and 1 show only their label.
        if (selectedRememberOption == 2) {
            String hintText = getString(R.string.remember_option_always)
                    + (TextUtils.isEmpty(this.preferenceSn) ? "" : ": " + this.preferenceSn);
            binding.tvHint.setText(hintText);
        } else {
            // 设置默认提示文本
            binding.tvHint.setText(rememberOptionString[selectedRememberOption]);
        }
        binding.tvSubtitle.setSelected(true);

        // 获取当前服务的自己的终端，并展示
        if (needToIncludeCurrentTerminal) {
            initCurrentTerminalServiceObserve();
        }
        // 订阅发现的设备
        initDiscoverDatabaseObserve(initChannelList());
        prepareChannelListChangeListener();


        initNetworkStatusListener();

        initViews();

        // The 15 argument and this listener give a periodic re-run of the query with a freshly
        // built channel list.
        countdownTimer = new DiscoverCountdownTimer(15, this);

        // 设置倒计时回调
        countdownTimer.setOnCountdownListener(new DiscoverCountdownTimer.OnCountdownListener() {
            @Override
            public void onTick(int remainingSeconds) {
            }

            @Override
            public void onFinish() {
                initDiscoverDatabaseObserve(initChannelList());
            }
        });
        // 开始倒计时
        startCountdown(CHOOSE_TIMEOUT * 1000, 1000);

        initRecyclerList();


        // A value of "list" selects the list view, and any other non-null value selects the drag
        // view; a null value is ignored and the current mode stays.
        DatabaseManager.getInstance().settingDao().observeValue("DisplayMode").observe(this, new DistinctLiveDataObserver<>(newMode -> {
            Timber.d("[preferences]new Mode:" + newMode);
            if (newMode == null) return;// 为空则忽略

            boolean listMode = "list".equals(newMode);
            toggleViewMode(listMode);
        }));

        // 根据参数控制按钮显示
        binding.btnSettings.setVisibility(ParamsUtils.getBoolean("ShowSetting", true) ? View.VISIBLE : View.GONE);
        binding.layoutHint.setVisibility(!ParamsUtils.getBoolean("ShowRemember", true) ? View.GONE : View.VISIBLE);
        // Reads the CONNECT_METHOD JSON set on the ThreadManager executor. The Bluetooth button
        // shows only when the set contains BLUETOOTH and ShowSetting is on, and otherwise is
        // INVISIBLE. Parse errors fall back to false in both the catch and exceptionally.
        CompletableFuture
                .supplyAsync(() -> {
                    try {
                        String methodsJson = ParameterApiManager.getString("CONNECT_METHOD");
                        Set<String> methodSet = GsonUtils.fromJson(methodsJson, GsonUtils.getSetType(String.class));
                        return methodSet != null &&
                                methodSet.contains(ConnectionMethod.BLUETOOTH.name());
                    } catch (Exception e) {
                        Timber.e(e, "load connect methods failed");
                        return false;
                    }
                }, ThreadManager.getExecutor()).exceptionally(throwable -> {
                    Timber.e(throwable, "load require bluetooth failed, fallback to false");
                    return false;
                })
                .thenAcceptAsync(requireBluetooth -> {
                    // thenAcceptAsync without an executor runs on the common fork-join pool, so
                    // the visibility change is posted to the UI thread.
                    ThreadManager.executeOnUI(() -> binding.btnBluetooth.setVisibility(requireBluetooth && ParamsUtils.getBoolean("ShowSetting", true) ? View.VISIBLE : View.INVISIBLE));
                });
    }

    private void initNetworkStatusListener(){
        // Each distinct network change rebuilds the channel list, because the LAN and WAN codes
        // depend on NetworkUtils.hasLan and hasWan.
        NetworkStatusManager.getInstance().observeNetworkStatus(this, new DistinctLiveDataObserver<>(networkType -> {
            initDiscoverDatabaseObserve(initChannelList());
        }));
    }

    /**
     * With no arguments the values fall back to empty strings and option 2. With arguments but a
     * missing key, Bundle returns null for strings and 0 for the int.
     */
    private void initIntentParameter() {
        // 获取传入参数
        serviceType = getArguments() != null ? getArguments().getString(ARG_SERVICE_TYPE) : "";
        serviceId = getArguments() != null ? getArguments().getString(ARG_SERVICE_ID) : "";
        selectedRememberOption = getArguments() != null ? getArguments().getInt(ARG_REMEMBER_OPTION) : 2;

        preferenceSn = getArguments() != null ? getArguments().getString(ARG_SN) : "";
        selectSn = preferenceSn;
    }

    private void initViews() {
        // The title is formatted with serviceType, with its first letter upper-cased.
        binding.tvTitle.setText(getString(R.string.choose_service_activity_title, StringUtils.upperFirstLetter(serviceType)));

        // 初始化事件监听器
        initViewEvents();

        // 确保硬件终端视图已初始化
        initHyperTerminalView();

        // 初始化记住选型
        initRememberOptions();
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
        // 首次动画启动
        new Handler().postDelayed(() -> {
            binding.waveView.start(getLifecycle());  // 开始动画
        }, 1);
    }

    /**
     * 初始化事件监听器
     */
    private void initViewEvents() {
        binding.btnBack.setOnClickListener(v -> handleBackPressed());
        // Reuses any fragment tagged "settings". It is added with a back-stack entry when not
        // attached, or only shown when already added; handleBackPressed can then pop it.
        binding.btnSettings.setOnClickListener(v -> {
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            SettingsFragmentV2 fragment = (SettingsFragmentV2) fm.findFragmentByTag("settings");
            if (fragment == null) {
                // Fragment 不存在，创建并添加到返回栈
                fragment = new SettingsFragmentV2();
                fm.beginTransaction()
                        .add(R.id.fl_container, fragment, "settings")
                        .addToBackStack(null)
                        .commit();
            } else {
                if (!fragment.isAdded()) {
                    // Fragment 已存在但未添加，重新添加
                    fm.beginTransaction()
                            .add(R.id.fl_container, fragment, "settings")
                            .addToBackStack(null)
                            .commit();

                } else {
                    // Fragment 已添加，直接显示
                    fm.beginTransaction()
                            .show(fragment)
                            .commit();
                }
            }
        });

        // The dialog uses the activity's fragment manager, not this fragment's child manager.
        binding.btnAdd.setOnClickListener(v -> {
            // 使用当前 Activity 弹窗
            AddDeviceDialogFragment dialog = new AddDeviceDialogFragment();
            dialog.show(requireActivity().getSupportFragmentManager(), "AddDeviceDialog");
        });
        binding.layoutHint.setOnClickListener(v -> {
            AddDeviceDialogFragment dialog = new AddDeviceDialogFragment();
            dialog.show(requireActivity().getSupportFragmentManager(), "AddDeviceDialog");

        });
        // btnBluetooth can be missing from some layout variants, in which case its binding field
        // is null.
        if (binding.btnBluetooth != null) {
            binding.btnBluetooth.setOnClickListener(v -> {
                try {
                    // Pauses the timeout while Bluetooth settings is open. The timer is cancelled
                    // right after launch and rebuilt from remainingTime when the result callback
                    // fires.
                    BluetoothSettingActivity.startActivityForResult(new Intent(), BluetoothSettingActivity.class, result -> {
                        // 恢复countdown
                        startCountdown(remainingTime,1000);
                    });
                    cancelCountdown();
                } catch (Exception e) {
                    Timber.e(e);
                }
            });
        }
    }

    private void initRememberOptions() {
        // Replaces any earlier click listener on layoutHint with the remember-option dialog.
        binding.layoutHint.setOnClickListener(v -> {
            // 创建下拉列表对话框
            new AlertDialog.Builder(requireContext(), R.style.RoundedAlertDialog)
                    .setTitle(R.string.remember_option_dialog_title)
                .setCancelable(true)
                .setItems(rememberOptionString, (d, which) -> {
                    // which is the item index, 0 to 2, and matches the option codes used in
                    // handleRememberOption.
                    selectedRememberOption = which;
                    hasChangeRememberOption = true;
                    // 更新提示文字
                    if (which == 0) {
                        // Clearing selectSn makes the next discovery emission show all devices
                        // instead of only the preferred one.
                        selectSn = "";
                        binding.tvHint.setText(rememberOptionString[which]);
                    } else if (which == 1) {
                        selectSn = "";
                        binding.tvHint.setText(rememberOptionString[which]);
                    } else {
                        // Option 2 restores the preferred-device filter when a preferred serial
                        // exists; without one, the label shows alone.
                        if (TextUtils.isEmpty(preferenceSn)) {
                            binding.tvHint.setText(rememberOptionString[which]);
                        } else {
                            selectSn = preferenceSn;
                            String hintText = getString(R.string.remember_option_always)
                                    + (TextUtils.isEmpty(preferenceSn) ? "" : ": " + preferenceSn);
                            binding.tvHint.setText(hintText);
                        }

                    }
                    d.dismiss();
                })
                .show();
        });
    }

    /**
     * Back first pops a stacked fragment such as settings. With nothing stacked, it closes with a
     * null result, the same as the timeout.
     */
    public void handleBackPressed() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // 如果有返回栈，返回上一个 Fragment
            fragmentManager.popBackStack();
        } else {
            // 如果没有返回栈，返回默认结果并关闭当前 Activity
            ((ChooseTargetActivity) requireActivity()).setResult(null);
            requireActivity().finish();
        }
    }

    /**
     * 初始化数据库观察
     */
    private void initDiscoverDatabaseObserve(ArrayList<Integer> channelList) {
        // Detached first, so the previous query stops feeding the views while the new one is set
        // up.
        if (discoverTerminalObservable != null) {
            discoverTerminalObservable.removeObservers(this);
        }
        // 有选中项目
        if (!TextUtils.isEmpty(preferenceSn)) {
            // 先确认首选设备中有该服务
            HyperTerminalDatabase.doWithTerminalServiceDao(terminalServiceDao -> {
                // null is passed as the service id filter when no specific id was requested.
                List<TerminalService> preferenceServices = terminalServiceDao.getServiceInAvailableTerminalBySn(preferenceSn, serviceType, TextUtils.isEmpty(serviceId) ? null : serviceId);
                if (preferenceServices.isEmpty()) {
                    // 提示下
                    selectSn = "";
                    // The hint is replaced only while the user has not chosen a remember option.
                    // It is set through executeOnUI, because the DAO block may run off the UI
                    // thread.
                    if (!hasChangeRememberOption) {
                        String hint = String.format("No %s in %s.\nShowing all supported devices.", serviceType, preferenceSn);
                        ThreadManager.executeOnUI(() -> binding.tvHint.setText(hint));
                    }
                    isPreferenceServiceNotFound = true;

                }
            });
        }

        Timber.d("Observing terminals with service: %s, sn: %s, channels: %s", serviceType, preferenceSn, GsonUtils.toJson(channelList));
        // Created on the first call and reused after that. Later calls remove its old observer, so
        // only one whitelist observer stays attached.
        if (accessEnbaleObservable == null) {
            accessEnbaleObservable = DatabaseManager.getInstance().settingDao().observeValue("WhitelistEnable");
        } else {
            accessEnbaleObservable.removeObservers(this);
        }

        accessEnbaleObservable.observe(this, enableStr -> {
            // 默认为 false
            int whitelistEnabled = Boolean.parseBoolean(NullUtils.nullSafeGet(() -> enableStr, "false")) ? 1 : 0;
            // Every whitelist value discards the previous query before building a new one.
            if (discoverTerminalObservable != null) {
                discoverTerminalObservable.removeObservers(this);
            }
            if (TextUtils.isEmpty(serviceId)) {
                // The two DAO overloads differ only in the extra serviceId argument.
                discoverTerminalObservable = HyperTerminalDatabase.getInstance().discoveredTerminalDao().observeCurrentAvailableTerminalServices(serviceType, "%%", channelList, whitelistEnabled);
            } else { // 需要过滤出特定的服务id
                discoverTerminalObservable = HyperTerminalDatabase.getInstance().discoveredTerminalDao().observeCurrentAvailableTerminalServices(serviceType, serviceId, "%%", channelList, whitelistEnabled);
            }
            discoverTerminalObservable.observe(this, data -> {
                // An update within 1 s of the last one is applied 1 s later.
                if (System.currentTimeMillis() - lastUpdateTime.get() < 1000L) {
                    // For example, with emissions at 0 ms and 400 ms, the second is skipped and
                    // reapplyDiscoverRunnable runs at about 1400 ms. removeCallbacks keeps at most
                    // one re-run pending.
                    handler.removeCallbacks(reapplyDiscoverRunnable);
                    handler.postDelayed(reapplyDiscoverRunnable, 1000L);
                    return;
                }
                Timber.d("-------------------discover data:%s", GsonUtils.toJson(data));
                // Stamped only for applied emissions, so the 1 s window is measured from the last
                // update that was shown.
                lastUpdateTime.set(System.currentTimeMillis());
                // 数据库有变化
                // 如果选中，找到选中设备并展示
                if (!TextUtils.isEmpty(selectSn)) {
                    // 优先展示选中设备
                    Map<DiscoveredTerminal, List<TerminalService>> filteredMap = new HashMap<>();
                    // Keeps each terminal that has at least one service with the selected serial;
                    // the break stops scanning that terminal after the first match.
                    for (Map.Entry<DiscoveredTerminal, List<TerminalService>> entry : data.entrySet()) {
                        for (TerminalService terminalService : entry.getValue()) {
                            if (selectSn.equals(terminalService.sn)) {
                                filteredMap.put(entry.getKey(), entry.getValue());
                                break;
                            }
                        }
                    }
                    // When selectSn is this device, only this filtered map is kept and the hint is
                    // left unchanged.
                    otherTerminalServices = filteredMap;
                    if (!selectSn.equals(DeviceIdentifierUtils.getIdentifier())) { // 当且仅当不是选中当前机器时，才做提示
                        // When the preferred device is missing, every discovered terminal plus
                        // this device's own services are shown. The preference is flagged missing
                        // only if the user has not chosen an option, which later blocks saving.
                        if (otherTerminalServices.isEmpty()) {
                            otherTerminalServices = data;
                            // 没有只展示选中的，展示所有的
                            // 额外需要展示自己的终端，需要订阅当前设备的 service
                            initCurrentTerminalServiceObserve();
                            if (!hasChangeRememberOption) {
                                String hint = String.format("No %s in %s.\nShowing all supported devices.", serviceType, preferenceSn);
                                // 触发UI更新
                                isPreferenceServiceNotFound = true;
                                ThreadManager.executeOnUI(() -> binding.tvHint.setText(hint));
                            }
                        } else {
                            // 上面的currentObserver用来显示当前设备的服务，如果有，则不需要了
                            if (currentObserver != null) {
                                currentObserver.removeObservers(this);
                                currentObserver = null;
                            }
                            // Cleared in place, so updateDiscoverList finds it empty and leaves
                            // out the local terminal.
                            currentTerminalServices.clear();
                            // 找到了
                            isPreferenceServiceNotFound = false;
                            // The hint label follows the current option: 0 only this time, 1 only
                            // this operation, anything else always, each followed by ": " and
                            // preferenceSn.
                            String hintText = getString(R.string.remember_option_always)
                                    + (TextUtils.isEmpty(preferenceSn) ? "" : ": " + preferenceSn);
                            if (selectedRememberOption == 0) {
                                hintText = getString(R.string.remember_option_only_this_time)
                                        + (TextUtils.isEmpty(preferenceSn) ? "" : ": " + preferenceSn);
                            } else {
                                if (selectedRememberOption == 1) {
                                    hintText = getString(R.string.remember_option_only_this_operation)
                                            + (TextUtils.isEmpty(preferenceSn) ? "" : ": " + preferenceSn);
                                } else {
                                    hintText = getString(R.string.remember_option_always)
                                            + (TextUtils.isEmpty(preferenceSn) ? "" : ": " + preferenceSn);
                                }
                            }
                            String finalHintText = hintText;
                            ThreadManager.executeOnUI(() -> binding.tvHint.setText(finalHintText));
                        }
                    }
                } else {
                    otherTerminalServices = data;
                    // 没有选中的，展示所有的
                    // 额外需要展示自己的终端，需要订阅当前设备的 service
                    initCurrentTerminalServiceObserve();
                }

                // Every applied emission reaches this call, whichever branch ran.
                updateDiscoverList();
            });
        });
    }

    /**
     * 剔除本机上 serviceType 为 Display 的内置服务
     */
    public static List<TerminalService> excludeMatchingServices(List<TerminalService> services) {
        // The literals are compared first, so a service with a null serviceId, serviceType or sn
        // is kept. The result is a new list and the input is not modified.
        String localSn = DeviceIdentifierUtils.getIdentifier();
        return services.stream().filter(s -> !("Newland".equals(s.serviceId) && "Display".equals(s.serviceType) && localSn.equals(s.sn))).collect(Collectors.toList());
    }

    /**
     * Builds the channel codes for the discovery query. Non-HiPOS devices always get USB, BT, P2P
     * and Serial, plus LAN and WAN when the network has them. On HiPOS each channel also needs its
     * TransportSettings switch, and P2P needs LAN up and adds the LAN code too. For example, HiPOS
     * with only the LAN and P2P switches on and LAN up yields [0, 10, 0].
     */
    private ArrayList<Integer> initChannelList() {
        boolean wanEnable = NetworkUtils.hasWan();
        boolean lanEnable = NetworkUtils.hasLan();
        Timber.i("network check: lanEnable: %s, wanEnable: %s", lanEnable, wanEnable);

        ArrayList<Integer> channelList = new ArrayList<>();
        // USB: 3
        // BT: 4
        // P2P: 10
        // Serial: 1
        // LAN: 0
        // WAN: 5
        if (!HiPOSUtils.isHiPOS()) { // 其他设备开启所有通道-LAN
            if (lanEnable) {
                channelList.add(0);
            }
            channelList.add(3);
            channelList.add(4);
            channelList.add(10);
            channelList.add(1);
            if (wanEnable) {
                channelList.add(5);
            }
        } else { // hipos 环境开启对应的通道
            if (TransportSettings.lanTransportEnable().get() && lanEnable) {
                channelList.add(0);
            }
            if (TransportSettings.p2pTransportEnable().get() && lanEnable) {
                channelList.add(10);
                channelList.add(0);
            }
            if (TransportSettings.usbTransportEnable().get()) {
                channelList.add(3);
            }
            if (TransportSettings.serialTransportEnable().get()) {
                channelList.add(1);
            }
            if (TransportSettings.btTransportEnable().get()) {
                channelList.add(4);
            }
            if (TransportSettings.wanTransportEnable().get() && wanEnable) {
                channelList.add(5);
            }
        }
        // Resetting the one-second throttle here matters because every caller passes the new
        // channel list straight into initDiscoverDatabaseObserve. Without it, the first emission
        // of the rebuilt query could land within a second of the last accepted update and be
        // held back a second.
        lastUpdateTime.set(0);
        return channelList;
    }

    /**
     * 监听本机的service
     */
    private void initCurrentTerminalServiceObserve() {
        // A local throttle clock that shadows the field of the same name. The lambda below
        // captures it, so local-service updates are throttled apart from discovery updates.
        AtomicLong lastUpdateTime = new AtomicLong(0L);
        if (currentObserver == null) {
            currentObserver = HyperTerminalDatabase.getInstance().terminalServiceDao().observeAvailableTerminalAvailableServiceBySn(DeviceIdentifierUtils.getIdentifier(), serviceType, TextUtils.isEmpty(serviceId) ? null : serviceId);
            currentObserver.observe(this, currentServices -> {
                // An update within 1 s of the last one is applied 1 s later.
                if (System.currentTimeMillis() - lastUpdateTime.get() < 1000L) {
                    // For example, with updates at 0 and 300 ms, the second is applied at about
                    // 1300 ms by reapplyCurrentRunnable, which reads the observer's latest value.
                    handler.removeCallbacks(reapplyCurrentRunnable);
                    handler.postDelayed(reapplyCurrentRunnable, 1000L);
                    return;
                }
                lastUpdateTime.set(System.currentTimeMillis());

                currentTerminalServices = ChooseTargetFragment.excludeMatchingServices(currentServices);
                updateDiscoverList();
            });
        }
    }

    /**
     * 准备通道开关变化监听器
     * <p>
     * 为所有通道开关添加监听器，当开关状态变化时：
     * 1. 跳过首次调用（初始化时会触发一次）
     * 2. 输出日志记录开关状态变化
     * 3. 重新获取可用通道列表并刷新数据库观察者
     * <p>
     * 监听的通道包括：LAN、BT、USB、Dock、Wireless Dock、P2P、WAN
     */
    private void prepareChannelListChangeListener() {
        // 添加所有通道开关的监听器
        // 当任意通道开关变化时，重新获取可用通道列表并刷新数据库观察者
        // 首次调用会被跳过（初始化时会触发一次）

        // LAN 通道开关监听
        TransportSettings.lanTransportEnable().observe(lanObserver);

        // 蓝牙通道开关监听
        TransportSettings.btTransportEnable().observe(btObserver);

        // USB 通道开关监听
        TransportSettings.usbTransportEnable().observe(usbObserver);

        // Dock 通道开关监听
        TransportSettings.dockTransportEnable().observe(dockObserver);

        // Wireless Dock 通道开关监听
        TransportSettings.wirelessDockTransportEnable().observe(wirelessDockObserver);

        // P2P 通道开关监听
        TransportSettings.p2pTransportEnable().observe(p2pObserver);

        // WAN 通道开关监听
        TransportSettings.wanTransportEnable().observe(wanObserver);

        // TransportSettings.observe takes no lifecycle owner, so the listeners are removed by hand
        // when this fragment is destroyed.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // 确保观察者被正确移除，避免内存泄漏
                TransportSettings.lanTransportEnable().removeObserver(lanObserver);
                TransportSettings.btTransportEnable().removeObserver(btObserver);
                TransportSettings.usbTransportEnable().removeObserver(usbObserver);
                TransportSettings.dockTransportEnable().removeObserver(dockObserver);
                TransportSettings.wirelessDockTransportEnable().removeObserver(wirelessDockObserver);
                TransportSettings.p2pTransportEnable().removeObserver(p2pObserver);
                TransportSettings.wanTransportEnable().removeObserver(wanObserver);
            }
        });
    }

    /**
     * 切换视图模式
     *
     * @param showList 是否显示列表模式
     *                 true: 列表点击模式
     *                 false: 拖拽定位模式
     */
    private void toggleViewMode(boolean showList) {
        // 更新副标题文字
        binding.tvSubtitle.setText(getString(showList ? R.string.click_to_interact : R.string.drag_to_interact));
        // 切换视图可见性
        binding.rvTerminals.setVisibility(showList ? View.VISIBLE : View.GONE);
        // rvTerminals is the list mode and stvTerminals the drag mode; exactly one of them is
        // visible.
        binding.stvTerminals.setVisibility(showList ? View.GONE : View.VISIBLE);
        if (binding.visualContainer != null) {
            binding.visualContainer.setVisibility(showList ? View.GONE : View.VISIBLE);
        }
        // The wave animation hides only in list mode with at least one item. In drag mode, or with
        // an empty list, it stays visible.
        if (showList && listAdapter.getItemCount() != 0) {
            binding.waveView.setVisibility(View.GONE);
        } else {
            binding.waveView.setVisibility(View.VISIBLE);
        }
        // In list mode the container's bottom margin is set to the hint bar's current height,
        // which keeps the list clear of the hint bar.
        if (showList && binding.centerContainer != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.centerContainer.getLayoutParams();
            params.bottomMargin = showList ? binding.layoutHint.getHeight() : 0;
            binding.centerContainer.setLayoutParams(params);
        }

    }

    private void initHyperTerminalView() {


        binding.stvTerminals.setCenterClickCallback(null, null);
        binding.stvTerminals.setLifecycle(getLifecycle());

        // Clicks on a drag-view item open its info screen; selection goes through
        // setCenterCallback below.
        binding.stvTerminals.setClickCallback(terminal -> {

            // 是不是点击了more，如果是more，需要处理下
            if ("More".equals(terminal.model)) {
                // 处理第8项及之后的逻辑
                // 1. 获取第8项及之后的终端列表（按SN升序排列）
                List<HyperTerminalItemBean> sortedAndSlicedList = terminalServiceList.stream()
                        .sorted(Comparator.comparing(HyperTerminalItemBean::getSn))
                        .skip(7)
                        .collect(Collectors.toList());

                // 2. 创建并显示对话框
                MoreTerminalDialogFragment dialog = MoreTerminalDialogFragment.newInstance(sortedAndSlicedList);
                dialog.setOnTerminalClickListener(this::selectTargetDevice);
                dialog.show(requireActivity().getSupportFragmentManager(), "MoreTerminalDialog");
            } else {
                // 其他点击逻辑
                if (terminal.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
                    LocalInfoFragment localInfoFragment = LocalInfoFragment.newInstance(terminal.sn, terminal.model);
                    FragmentUtils.add(requireActivity().getSupportFragmentManager(), localInfoFragment, R.id.fl_container, false, true);
                } else {
                    TerminalInfoFragment fragment = TerminalInfoFragment.newInstance(terminal.sn, terminal.model);
                    FragmentUtils.add(requireActivity().getSupportFragmentManager(), fragment, R.id.fl_container, false, true);
                }
            }

        });

        // The drag view's centre action uses selectTargetDevice, the same path as a list tap.
        binding.stvTerminals.setCenterCallback(this::selectTargetDevice);

        // 初始化按钮状态 - 从设置中获取
        DatabaseManager.getInstance().doWithSettingsDao(settingsDao -> {
            Setting showSetting = settingsDao.getSetting("ShowSetting");
            Setting showRemember = settingsDao.getSetting("ShowRemember");

            ThreadManager.executeOnUI(() -> {
                if (showSetting != null) {
                    binding.btnSettings.setVisibility(showSetting.value.equals("true") ? View.VISIBLE : View.INVISIBLE);
                    if (!showSetting.value.equals("true")) {
                        binding.btnBluetooth.setVisibility(View.INVISIBLE);
                    }
                }
                if (showRemember != null) {
                    binding.layoutHint.setVisibility(showRemember.value.equals("true") ? View.VISIBLE : View.INVISIBLE);
                }
            });
        });
    }

    /**
     * Selection depends on AuthenticationManager.checkAuth. If it fails, a toast is shown and the
     * screen stays open. DH10 models first pick a channel in a popup; other models save the
     * remember option, set the result and finish.
     */
    private void selectTargetDevice(HyperTerminalItemBean bean) {
        // 添加授权性检测
        Timber.i("hyper terminal target selected: %s", bean.toString());
        AuthenticationManager.getInstance().checkAuth(bean.sn).thenAccept(aBoolean -> {
            if (!aBoolean) {
                ToastUtils.showShort("Device authorization failed, please try again!");
                // 设备未授权
                return;
            }
            if ("DH10".equals(bean.model)) {
                showChooseDH10Channel(bean);
            } else {
                // 带选项的选择
                changeRememberOption(bean);
                // 设置结果并关闭
                ((ChooseTargetActivity) requireActivity()).setResult(new ChooseTargetResult(bean));
                requireActivity().finish();
            }
        });
    }

    // 更新数据
    private synchronized void updateDiscoverList() {
        Timber.v("-----------updateDiscoverList");
        // 构建最新的过滤数据
        HashMap<DiscoveredTerminal, List<TerminalService>> allTerminalServices = new HashMap<>(otherTerminalServices);
        List<TerminalService> currentTerminalServices = new ArrayList<>(this.currentTerminalServices); // 当前服务
        // The local device is added under DiscoveredTerminal.createCurrentTerminal() only when
        // services remain after filtering.
        if (!currentTerminalServices.isEmpty()) {
            // 添加当前设备服务
            allTerminalServices.put(DiscoveredTerminal.createCurrentTerminal(), currentTerminalServices);
        }
        // 1. 统计每个（sn, serviceType）的数量
        Map<String, Long> snServiceCountMap = allTerminalServices.values().stream().filter(o1 -> Objects.nonNull(o1)).flatMap(Collection::stream).filter(ts -> ts != null && ts.sn != null && ts.serviceType != null).collect(Collectors.groupingBy(ts -> ts.sn + "#" + ts.serviceType, Collectors.counting()));
        List<HyperTerminalItemBean> newServices = allTerminalServices.keySet().stream().flatMap(dt -> {
            List<TerminalService> terminalServices = allTerminalServices.get(dt);
            if (terminalServices == null) return Stream.empty();

            return terminalServices.stream().filter(ts -> ts != null && ts.sn != null && ts.serviceType != null).map(ts -> {
                String key = ts.sn + "#" + ts.serviceType;
                boolean isDuplicate = snServiceCountMap.getOrDefault(key, 0L) > 1;
                return new HyperTerminalItemBean(dt, ts, isDuplicate);
            });
        }).collect(Collectors.toList());

        // 使用ListDiffUtils计算差异
        ListDiffUtils.calcDiffContent(terminalServiceList, newServices, true, new ListDiffUtils.DiffableCallback<HyperTerminalItemBean>() {
            @Override
            public void onNewItems(List<HyperTerminalItemBean> newItemList) {
                for (HyperTerminalItemBean newItem : newItemList) {
                    // 因为集合里面可能有重名数据，根据sn无法去重
                    // 直接走更新逻辑，框架判断优化
                    binding.stvTerminals.addTerminal(newItem);
                    listAdapter.addItem(newItem);
                }
            }

            @Override
            public void onItemRemoved(List<HyperTerminalItemBean> removedItemList) {
                Timber.e("onItemRemoved,removeSize:%d", removedItemList.size());
                for (HyperTerminalItemBean removedItem : removedItemList) {
                    binding.stvTerminals.removeTerminal(removedItem);
                    // The list item with this bean's sn and service is removed, as in the drag view.
                    int index = listAdapter.indexOfById(removedItem);
                    // indexOfById returns a negative index when the list view has no matching
                    // item, and nothing is removed then.
                    if (index >= 0) {
                        listAdapter.removeItem(index);
                    }
                }
            }

            @Override
            public void onItemUpdated(HyperTerminalItemBean oriItem, int oriItemIndex, HyperTerminalItemBean updatedItem, int updatedItemIndex) {
                binding.stvTerminals.addTerminal(updatedItem);
            }
        });
        // Every update schedules refreshExpiredItemsIfNeeded for one second later through the
        // shared runnable.
        handler.postDelayed(refreshWithDelayRunnable, 1000);
        // Re-applies the current mode, so the wave view and margins follow the new item count.
        toggleViewMode(binding.rvTerminals.getVisibility() == View.VISIBLE);
    }

    /**
     * 展示dh10通道
     */
    private void showChooseDH10Channel(HyperTerminalItemBean bean) {
        // The alias of the chosen channel is copied onto the bean before the bean becomes the
        // result.
        new XPopup.Builder(context).asCustom(new ChooseDH10Popup(context, terminal -> {
            changeRememberOption(bean);
            bean.alias = terminal.alias;
            // 设置结果并关闭
            ((ChooseTargetActivity) requireActivity()).setResult(new ChooseTargetResult(bean));
            requireActivity().finish();
        })).show();
    }


    /**
     * 处理用户选择结果
     */
    private void onChooseScreenResult(HyperTerminalItemBean bean, int screenId) {
        changeRememberOption(bean, screenId);
        // 创建结果对象并关闭窗口
        ChooseTargetResult result = new ChooseTargetResult(bean, screenId);
        ((ChooseTargetActivity) requireActivity()).setResult(result);
        requireActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Stops the timeout and any pending deferred runnables. It also clears the refresh runnable's
     * fragment reference, so a queued refresh returns early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消countdown
        cancelCountdown();
        handler.removeCallbacks(reapplyDiscoverRunnable);
        handler.removeCallbacks(reapplyCurrentRunnable);
        refreshWithDelayRunnable.clearContext();
    }


    /**
     * 根据记住选项保存记录
     */
    private void changeRememberOption(HyperTerminalItemBean bean) {
        handleRememberOption(bean, 0);
    }

    /**
     * 根据记住选项保存记录（带screenId）
     */
    private void changeRememberOption(HyperTerminalItemBean bean, int screenId) {
        handleRememberOption(bean, screenId);
    }

    /**
     * 统一处理记住选项逻辑
     */
    private void handleRememberOption(HyperTerminalItemBean bean, int screenId) {
        // Returns without saving when the preferred device lacked the service and the user left
        // the remember option untouched; the stored preference then stays as it was.
        if (isPreferenceServiceNotFound && !hasChangeRememberOption) {
            return;
        }

        // The record starts from the bean and screenId, and each option then overwrites some of
        // its fields.
        HyperTerminalDatabase.doWithRememberServiceDao(rememberServiceDao -> {
            RememberService rememberService = new RememberService(bean, screenId);

            switch (selectedRememberOption) {
                // Option 0 blanks the serial, service id and package name and keeps the bean's
                // service type, with strategy 0.
                case 0: // Only This Time
                    // 只记住这次操作
                    rememberService.serviceType = bean.serviceType;
                    // 按类别，服务id，包名是空
                    rememberService.serviceId = "";
                    rememberService.sn = ""; // 只这次不需要添加sn
                    rememberService.packageName = "";
                    rememberService.rememberStrategy = 0;
                    break;

                // Option 1 keeps what the constructor filled in, sets the service type from the
                // bean, and marks strategy 1.
                case 1: // Only This Operation
                    // 只记住服务类型的操作
                    rememberService.serviceType = bean.serviceType;
                    rememberService.rememberStrategy = 1;
                    break;

                case 2: // Always (默认)
                // Any value other than 0 or 1 is treated as Always. Existing strategy-2 records
                // and records for this service type are deleted first, then one record is written
                // under serviceType "all" with blank id and package.
                default:
                    // 总是记住操作，删除所有策略为2的记录及该服务类型的记录
                    rememberServiceDao.deleteByStrategy(2);
                    rememberServiceDao.deleteByServiceType(bean.serviceType);
                    rememberService.serviceType = "all";
                    rememberService.serviceId = "";
                    rememberService.packageName = "";
                    rememberService.rememberStrategy = 2;
                    break;
            }

            // 保存记住的服务记录
            rememberServiceDao.insertOrUpdate(rememberService);
        });
    }

    /**
     * 创建默认的记住服务记录
     */
    private RememberService createDefaultRememberService(int screenId) {
        RememberService rememberService = new RememberService();
        rememberService.serviceId = "";
        rememberService.serviceType = "all";
        rememberService.sn = "";
        rememberService.packageName = "";
        rememberService.createTime = System.currentTimeMillis();
        rememberService.screenId = screenId;

        return rememberService;
    }


private void initRecyclerList() {
    // A row tap goes through selectTargetDevice, like the drag view. The info action always opens
    // TerminalInfoFragment, including for this device.
    listAdapter = new ChooseTargetListAdapter(new ChooseTargetListAdapter.OnItemClick() {
        @Override
        public void click(HyperTerminalItemBean bean) {
            selectTargetDevice(bean);
        }

        @Override
        public void infoClick(HyperTerminalItemBean bean) {
            TerminalInfoFragment fragment = TerminalInfoFragment.newInstance(bean.sn, bean.model);
            FragmentUtils.add(requireActivity().getSupportFragmentManager(), fragment, R.id.fl_container, false, true);
        }
    });

    // 横向2列
    if (getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape uses a two-column grid, and portrait a single-column list.
        binding.rvTerminals.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    } else {
        binding.rvTerminals.setLayoutManager(new LinearLayoutManager(requireContext()));
    }
    binding.rvTerminals.setAdapter(listAdapter);

}

    /**
     * Holds the fragment in a field that clearContext sets to null, so a run after onDestroy
     * returns at once.
     */
    public static class RefreshWithDelayRunnable implements Runnable {
        private ChooseTargetFragment chooseTargetFragment;

        public RefreshWithDelayRunnable(ChooseTargetFragment chooseTargetFragment) {
            this.chooseTargetFragment = chooseTargetFragment;
        }

        @Override
        public void run() {
            if (chooseTargetFragment == null) {
                return;
            }
            // Asks the adapter to refresh any items it treats as expired; this is scheduled one
            // second after each list update.
            chooseTargetFragment.listAdapter.refreshExpiredItemsIfNeeded();
        }

        public void clearContext() {
            this.chooseTargetFragment = null;
        }
    }
}
