/*
 * Shows the terminals reachable from this device, either in the stvTerminals view or in a list,
 * and keeps both in step with database state. Two LiveData sources feed it: this device's own
 * enabled services, and the discovered terminals filtered by an active channel list and the
 * whitelist setting. Both store their latest data in volatile fields and share a one-second
 * throttle before calling updateDiscoverList. Transport-setting, network-status and countdown
 * events rebuild the channel list and replace the discovered-terminal observation.
 * updateDiscoverList merges the data, diffs it against the shown items and pushes additions,
 * removals and updates to both views.
 */
package com.selveto.hyperterminal.core;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.choosetarget.DiscoverCountdownTimer;
import com.selveto.hyperterminal.core.choosetarget.DiscoverTask;
import com.selveto.hyperterminal.core.choosetarget.info.TerminalInfoFragment;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.core.common.NetworkUtils;
import com.selveto.hyperterminal.core.dialog.AddDeviceDialogFragment;
import com.selveto.hyperterminal.core.dialog.ConfirmDialog;
import com.selveto.hyperterminal.core.dialog.MoreTerminalDialogFragment;
import com.selveto.hyperterminal.core.settingv2.SettingsFragmentV2;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.terminal.authentication.AuthenticationManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.discover.NetworkStatusManager;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.DistinctLiveDataObserver;
import com.selveto.nexo.base.utils.ListDiffUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.hyperterminal.core.databinding.FragmentHyperTerminalBinding;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import timber.log.Timber;

public class HyperTerminalFragment extends BaseFragment<FragmentHyperTerminalBinding> {
    /**
     * Created in initRecyclerList. toggleViewMode dereferences it without a null check, so it must
     * exist before the first update reaches that method.
     */
    private HyperTerminalListAdapter listAdapter;

    /**
     * Items currently shown. Each diff uses it as the old list, and the More dialog reads it,
     * sorted by sn.
     */
    private final List<HyperTerminalItemBean> terminalServiceList = new ArrayList<>();

    protected DiscoverTask discoverTask = new DiscoverTask(this);

    // Prevent update too frequently
    AtomicLong lastUpdateTime = new AtomicLong(0);
    /**
     * Posts refreshWithDelayRunnable one second after each update. Built without a Looper
     * argument, so it binds to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    /**
     * Enabled services of this device. The current-service observer replaces it whole, and
     * updateDiscoverList copies it before filtering.
     */
    private volatile List<TerminalService> currentTerminalServices = new ArrayList<>();
    /**
     * Rebuilt from scratch on every update: the discovered terminals plus an entry for this
     * device.
     */
    private volatile Map<DiscoveredTerminal, List<TerminalService>> allTerminalServices;
    /**
     * Latest map from the discovered-terminal observation. It starts empty, so an update that
     * comes before the first emission still has a map to copy.
     */
    private volatile Map<DiscoveredTerminal, List<TerminalService>> otherTerminalServices = new HashMap<>();

    // Countdown timer that restarts the discover observation when it runs out
    private DiscoverCountdownTimer countdownTimer;

    /**
     * A single instance is reused for every delayed post.
     */
    private RefreshWithDelayRunnable refreshWithDelayRunnable = new RefreshWithDelayRunnable(this);

    // Live data for observing TerminalService data from database
    private LiveData<Map<DiscoveredTerminal, List<TerminalService>>> discoverTerminalObservable;

    // Listeners for transport enable state changes
    private final FunctionVoid1<Boolean> lanObserver = enabled -> {
        Timber.d("LAN transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private final FunctionVoid1<Boolean> usbObserver = enabled -> {
        Timber.d("USB transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private final FunctionVoid1<Boolean> dockObserver = enabled -> {
        Timber.d("Dock transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private final FunctionVoid1<Boolean> wirelessDockObserver = enabled -> {
        Timber.d("Wireless Dock transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private final FunctionVoid1<Boolean> p2pObserver = enabled -> {
        Timber.d("P2P transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private final FunctionVoid1<Boolean> wanObserver = enabled -> {
        Timber.d("WAN transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };

    private boolean lanFirstCall = true;
    private boolean btFirstCall = true;

    /**
     * When empty, updateDiscoverList keeps every terminal. When non-empty, it keeps only entries
     * whose sn it contains.
     */
    private List<String> accessSnList = new ArrayList<>();
    /**
     * WhitelistEnable setting LiveData, created once and then reused. Each rebuild removes this
     * fragment's observers from it and observes it again.
     */
    private LiveData<String> accessEnbaleObservable;

    /**
     * The first call is dropped, so only later Bluetooth changes rebuild the observation. The
     * other transport listeners have no such guard.
     */
    private final FunctionVoid1<Boolean> btObserver = enabled -> {
        if (btFirstCall) {
            btFirstCall = false;
            return;
        }
        Timber.d("BT transport changed: " + enabled);
        initDiscoverDatabaseObserve(initChannelList());
    };


    @Override
    protected void initFragment() {
        Timber.d("--------initFragment,ThreadName:%s", Thread.currentThread().getName());

        // Clear callbacks first so stale ones are not triggered
        binding.stvTerminals.setCenterCallback(null);
        binding.waveView.setCenterAreaChangeCallback(null);
        binding.stvTerminals.setCenterClickCallback(null, null);

        // Reuses the fragment tagged "settings". It is added with a back-stack entry when absent
        // or not yet added, and only shown when already added, so repeated taps don't stack
        // copies.
        binding.btnSettings.setOnClickListener(v -> {
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            SettingsFragmentV2 fragment = (SettingsFragmentV2) fm.findFragmentByTag("settings");
            if (fragment == null) {
                fragment = new SettingsFragmentV2();
                fm.beginTransaction()
                        .add(R.id.fl_container, fragment, "settings")
                        .addToBackStack(null)
                        .commit();
            } else {
                if (!fragment.isAdded()) {
                    fm.beginTransaction()
                            .add(R.id.fl_container, fragment, "settings")
                            .addToBackStack(null)
                            .commit();
                } else {
                    fm.beginTransaction().show(fragment).commit();
                }
            }
        });

        binding.btnAdd.setOnClickListener(v->{
            AddDeviceDialogFragment dialog = new AddDeviceDialogFragment();
            dialog.show(requireActivity().getSupportFragmentManager(),
                    "AddDeviceDialog");
        });

        // Open Bluetooth settings
        if (binding.btnBluetooth != null) {
            // Starts a Bluetooth settings activity from this app's package by class name. Any
            // exception is only logged.
            binding.btnBluetooth.setOnClickListener(v->{
                try {
                    String packgeName = getContext().getPackageName();
                    String className = "com.selveto.hyperterminal.transport.bt.BluetoothSettingActivity";
                    ActivityUtils.startActivity(packgeName, className);
                } catch (Exception e) {
                    Timber.e(e);
                }
            });
        }

        // Initialize
        discoverTask.maxCount =Integer.MAX_VALUE;
        discoverTask.start();
        initCurrentTerminalServiceObserve();
        initHyperTerminalView();
        refreshBtPeripherals();
        prepareChannelListChangeListener();
        initNetworkStatusListener();

        // Restart the discover observation when the countdown finishes
        countdownTimer=new DiscoverCountdownTimer(15,this);
        // The timer starts at 15, and updateDiscoverList resets it to 15 while it runs. onFinish
        // therefore fires only after that many ticks pass with no accepted update; it then
        // rebuilds the observation. onTick does nothing.
        countdownTimer.setOnCountdownListener(new DiscoverCountdownTimer.OnCountdownListener() {
            @Override
            public void onTick(int remainingSeconds) {

            }

            @Override
            public void onFinish() {
                initDiscoverDatabaseObserve(initChannelList());
            }
        });
        // Must run before any updateDiscoverList reaches toggleViewMode or the diff callbacks,
        // both of which use listAdapter.
        initRecyclerList();

        // Add observer for DisplayMode setting changes
        DatabaseManager.getInstance()
                .settingDao()
                .observeValue("DisplayMode")
                .observe(this, new DistinctLiveDataObserver<>(newMode -> {
                    Timber.d("[preferences]new Mode:" + newMode);
                    if (newMode == null) return;

                    // Switch between list and terminal view
                    boolean listMode = "list".equals(newMode);
                    // "list" selects the list. Any other non-null value selects the terminal view,
                    // and null is ignored above.
                    toggleViewMode(listMode);
                }));
    }

    private void showConfirmDialog() {
        // Confirming the dialog calls openBluetoothSettting.
        ConfirmDialog dialog = ConfirmDialog.newInstance("Bluetooth Connect", StringUtils.getString(R.string.enable_bt_confirm));
        dialog.addOnConfirmListener(this::openBluetoothSettting);
        dialog.show(getParentFragmentManager(), "BluetoothConfirmDialog");
    }

    private void openBluetoothSettting(){
        TransportSettings.btTransportEnable().set(true);
        // Open Android's Bluetooth settings
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        requireContext().startActivity(intent);
    }

    private void initNetworkStatusListener(){
        Timber.d("initNetworkStatusListener register observer");
        // Each distinct network type rebuilds the channel list. On HiPOS the LAN, WAN and P2P
        // channels depend on current connectivity.
        NetworkStatusManager.getInstance().observeNetworkStatus(this,new DistinctLiveDataObserver<>(networkType->{
            Timber.d("------------------>[network]networkType:"+networkType);
            initDiscoverDatabaseObserve(initChannelList());
        }));
    }

    private void initHyperTerminalView() {
        binding.stvTerminals.setLifecycle(getLifecycle());
        binding.stvTerminals.setClickCallback(terminal -> {
            // The More entry opens a dialog with every item after the first seven sorted by sn.
            // For example, ten items sorted by sn put the last three in the dialog.
            if ("More".equals(terminal.model)) {
                List<HyperTerminalItemBean> sortedAndSlicedList = terminalServiceList.stream()
                    .sorted(Comparator.comparing(HyperTerminalItemBean::getSn))
                    .skip(7)
                    .collect(Collectors.toList());
                // 显示Dialog
                MoreTerminalDialogFragment dialog = MoreTerminalDialogFragment.newInstance(sortedAndSlicedList);
                dialog.setOnTerminalClickListener(item-> selectTargetDevice(item));
                dialog.show(requireActivity().getSupportFragmentManager(), "MoreTerminalDialog");
            } else {
                // Any other tapped terminal opens its info fragment in fl_container.
                TerminalInfoFragment fragment = TerminalInfoFragment.newInstance(terminal.sn, terminal.model);
                FragmentUtils.add(requireActivity().getSupportFragmentManager(), fragment, R.id.fl_container, false, true);
            }
        });

        binding.stvTerminals.setCenterCallback(bean -> {
            Timber.i("hyper terminal target selected: %s", bean.toString());
            // Checks terminal authorization
            AuthenticationManager.getInstance().checkAuth(bean.sn).thenAccept(aBoolean -> {
                // If authorization fails
                if (!aBoolean) {
                    ToastUtils.showShort("Device authorization failed, please try again!");
                }
            });
        });

        // Starting the wave view is posted to a new Handler with a 1 ms delay, so it runs after
        // the current message rather than inline.
        new Handler().postDelayed(() -> {
            binding.waveView.start(getLifecycle());
        }, 1);
    }

    /**
     * Shared by the More dialog and the list adapter. It opens the same info fragment as a tap in
     * the terminal view.
     */
    private void selectTargetDevice(HyperTerminalItemBean bean){
        TerminalInfoFragment fragment = TerminalInfoFragment.newInstance(bean.sn, bean.model);
        FragmentUtils.add(requireActivity().getSupportFragmentManager(), fragment, R.id.fl_container, false, true);
    }

    private void initCurrentTerminalServiceObserve() {
        HyperTerminalDatabase.getInstance().terminalServiceDao()
                .observeTerminalServiceBySn(DeviceIdentifierUtils.getIdentifier())
                .observe(this, currentServices -> {
                    // Keeps only services whose isEnabled equals 1; a null or any other value
                    // drops the service.
                    currentTerminalServices = currentServices.stream()
                            .filter(service -> Integer.valueOf(1).equals(service.isEnabled))
                            .collect(Collectors.toList());
                    // Shares lastUpdateTime with the discovery observer. An emission within 1000
                    // ms of any accepted update from either source skips only its redraw; the
                    // list stored above is shown by the next one.
                    if ((System.currentTimeMillis() - lastUpdateTime.get()) < 1000) {
                        return;
                    }
                    lastUpdateTime.set(System.currentTimeMillis());
                    updateDiscoverList();
                });
    }

    /**
     * Prepare listeners for transport channel enable state changes
     */
    private void prepareChannelListChangeListener() {
        // Add listeners
        TransportSettings.lanTransportEnable().observe(lanObserver);
        TransportSettings.btTransportEnable().observe(btObserver);
        TransportSettings.usbTransportEnable().observe(usbObserver);
        TransportSettings.dockTransportEnable().observe(dockObserver);
        TransportSettings.wirelessDockTransportEnable().observe(wirelessDockObserver);
        TransportSettings.p2pTransportEnable().observe(p2pObserver);
        TransportSettings.wanTransportEnable().observe(wanObserver);

        // Remove observers when fragment is destroyed
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Removes each of the seven listeners registered above when the fragment's
                // lifecycle reaches ON_DESTROY.
                Timber.d("-------------remove Observer");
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
     * Builds the channel ids passed to the discovered-terminal query. Off HiPOS, all eight ids are
     * returned regardless of settings. On HiPOS, a channel is included only if its transport
     * setting is on, and LAN, P2P and WAN also need NetworkUtils to report that network. Example:
     * on HiPOS with the LAN and BT settings on and LAN present, the result is [0, 4].
     */
    private ArrayList<Integer> initChannelList(){
        boolean wanEnable = NetworkUtils.hasWan();
        boolean lanEnable = NetworkUtils.hasLan();
        Timber.i("network check: lanEnable: %s, wanEnable: %s,TransportSettings.lanTransportEnable().get():%b"
                ,lanEnable,wanEnable,TransportSettings.lanTransportEnable().get());

        // Get list of available communication channels
        ArrayList<Integer> channelList = new ArrayList<>();

        if (!HiPOSUtils.isHiPOS()) {
            channelList.add(0);  // LAN
            channelList.add(3);  // USB
            channelList.add(4);  // BT
            channelList.add(10); // P2P
            channelList.add(1);  // serial
            channelList.add(5);  // WAN
            channelList.add(2);  // dock
            channelList.add(6);  // wireless dock
        } else {
            if(TransportSettings.lanTransportEnable().get() && lanEnable) {
                channelList.add(0);
            }
            if(TransportSettings.p2pTransportEnable().get() && NetworkUtils.hasP2p()){
                channelList.add(10);
            }
            if(TransportSettings.usbTransportEnable().get()){
                channelList.add(3);
            }
            if(TransportSettings.serialTransportEnable().get()){
                channelList.add(1);
            }
            if(TransportSettings.btTransportEnable().get()){
                channelList.add(4);
            }
            if (TransportSettings.wanTransportEnable().get() && wanEnable) {
                channelList.add(5);
            }
            if (TransportSettings.dockTransportEnable().get()) {
                channelList.add(2);
            }
            if (TransportSettings.wirelessDockTransportEnable().get()) {
                channelList.add(6);
            }
        }

        // Reset the throttle so the next update is applied
        lastUpdateTime.set(0);
        return channelList;
    }

    /**
     * Observes WhitelistEnable, and for each value replaces the discovered-terminal observation
     * with a query over channelList and the whitelist flag. Because old observers are removed
     * first, only one observer stays on each LiveData, and the outer one uses the channelList from
     * the latest call.
     */
    private void initDiscoverDatabaseObserve(ArrayList<Integer> channelList){
        // Close last data observation
        if(accessEnbaleObservable==null){
            accessEnbaleObservable= DatabaseManager.getInstance().settingDao().observeValue("WhitelistEnable");
        }else{
            accessEnbaleObservable.removeObservers(this);
        }
        // A null value becomes "false" and gives 0. "true" in any letter case gives 1, and any
        // other text gives 0.
        accessEnbaleObservable.observe(this,enableStr->{
            // Parse access enable value with fallback to false
            int whitelistEnabled = Boolean.parseBoolean(
                    NullUtils.nullSafeGet(() -> enableStr, "false")
            ) ? 1 : 0;

            // 关闭上一次的数据观察
            if(discoverTerminalObservable!=null){
                discoverTerminalObservable.removeObservers(this);
            }
            // Start observing database data
            discoverTerminalObservable=HyperTerminalDatabase.getInstance()
                    .discoveredTerminalDao()
                    .observeCurrentAvailableTerminals(channelList, whitelistEnabled);
            // The map is stored even when the throttle skips the redraw. A skipped emission is not
            // retried; it is shown by the next accepted update from either source.
            discoverTerminalObservable.observe(this, data -> {
                otherTerminalServices = data;
                // Prevent update too frequently
                if ((System.currentTimeMillis() - lastUpdateTime.get()) < 1000) {
                    return;
                }
                lastUpdateTime.set(System.currentTimeMillis());

                // Update to UI
                updateDiscoverList();
            });
        });

    }

    /**
     * Merges the latest discovered terminals with this device's services and filters them by
     * accessSnList. It then flattens them to one item per terminal and service and diffs those
     * against terminalServiceList, so only changed items touch the views. It also pushes the
     * countdown back to 15 while it runs, schedules the expired-item refresh, and reapplies the
     * view mode.
     */
    private synchronized void updateDiscoverList() {
        Timber.i("updateDiscoverList");
        if(countdownTimer!=null&&countdownTimer.isRunning()){
            countdownTimer.resetTo(15);
        }
        // Works on a copy, so the removals below leave otherTerminalServices intact for later
        // updates.
        allTerminalServices = new HashMap<>(otherTerminalServices);

        // Keep only terminals in the access list
        Iterator<Map.Entry<DiscoveredTerminal, List<TerminalService>>> iterator = allTerminalServices.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<DiscoveredTerminal, List<TerminalService>> entry = iterator.next();
            if(!accessSnList.isEmpty()){
                if (!accessSnList.contains(entry.getKey().sn)) {
                    iterator.remove();
                }
            }
        }

        // The local copy shadows the field. The loop runs from the end so each index stays valid
        // after remove(i).
        List<TerminalService> currentTerminalServices=new ArrayList<>(this.currentTerminalServices);
        for (int i = currentTerminalServices.size() - 1; i >= 0; i--) {
            if(!accessSnList.isEmpty()){
                if (!accessSnList.contains(currentTerminalServices.get(i).sn)) {
                    currentTerminalServices.remove(i);
                    Timber.d("-------------removeData:%s",accessSnList.get(i));
                }
            }
        }

        // This device is added under the key from createCurrentTerminal only when it still has at
        // least one service. It then flows through the diff like any discovered terminal.
        if (!currentTerminalServices.isEmpty()) {
            allTerminalServices.put(
                    DiscoveredTerminal.createCurrentTerminal(),
                    currentTerminalServices
            );
        }

        // Example: two terminals with two and one services yield three beans. flatMap treats a
        // null stream as empty, so a key mapped to null adds nothing.
        List<HyperTerminalItemBean> newServices = allTerminalServices
                .keySet().stream()
                .flatMap(dt -> {
                    List<TerminalService> terminalServices = allTerminalServices.get(dt);
                    if (terminalServices == null) return null;
                    return terminalServices.stream()
                            .map(ts -> new HyperTerminalItemBean(dt, ts, false));
                })
                .collect(Collectors.toList());
        ListDiffUtils.calcDiffContent(
                terminalServiceList,
                newServices,
                true,
                new ListDiffUtils.DiffableCallback<HyperTerminalItemBean>() {
                    @Override
                    public void onNewItems(@NonNull List<HyperTerminalItemBean> newItemList) {
                        // Each new item goes to both the terminal view and the list adapter.
                        for (HyperTerminalItemBean newItem : newItemList) {
                            binding.stvTerminals.addTerminal(newItem);
                            listAdapter.addItem(newItem);
                        }
                    }

                    @Override
                    public void onItemRemoved(@NonNull List<HyperTerminalItemBean> removedItemList) {
                        for (HyperTerminalItemBean removedItem : removedItemList) {
                            binding.stvTerminals.removeTerminal(removedItem);
                            // Removal is by sn and service. A negative index means the adapter
                            // never held the item.
                            int index = listAdapter.indexOfById(removedItem);
                            if(index>=0){
                                listAdapter.removeItem(index);
                            }
                        }
                    }

                    @Override
                    public void onItemUpdated(@NonNull HyperTerminalItemBean oriItem, int oriItemIndex, @NonNull HyperTerminalItemBean updatedItem, int updatedItemIndex) {
                        // An update passes the replacement bean to addTerminal and asks the
                        // adapter to update its row.
                        binding.stvTerminals.addTerminal(updatedItem);
                        NullUtils.ifNotNullDo(() -> listAdapter, adapt -> {
                            listAdapter.updateItem(updatedItem);
                        });
                    }
                }
        );

        // Posts the same runnable for one second later. After onDestroy it finds no fragment and
        // returns.
        handler.postDelayed(refreshWithDelayRunnable,1000);

        // The list is visible only in list mode, so this reapplies the current mode and lets the
        // wave view follow the adapter's new count.
        boolean isListMode=binding.rvTerminals.getVisibility()==View.VISIBLE;
        toggleViewMode(isListMode);
    }

    /**
     * Marks BT peripherals stored on channel 4 as disconnected when the adapter is off or they
     * report not connected. Without a Bluetooth adapter nothing happens. When the SDK's device
     * check returns false, BLUETOOTH_CONNECT must already be granted, or the method returns.
     */
    private void refreshBtPeripherals() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!NSDKDeviceSDK.getInstance().isNewlandDevice()) {
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Disconnect BT peripherals that are no longer connected
            HyperTerminalDatabase.doWithDiscoveredTerminalDao(dao -> {
                List<String> deleteList = dao.getAllPeripheralsByChannel(4)
                        .stream().filter(terminal -> {
                            boolean isConnect = false;
                            // With Bluetooth off, every stored peripheral is listed.
                            if (!bluetoothAdapter.isEnabled()) {
                                return true;
                            }
                            // Only an sn with at least two colons is looked up as a device
                            // address; for example, "AA:BB:CC" splits into three parts. Any other
                            // sn is kept.
                            if (!TextUtils.isEmpty(terminal.sn) && terminal.sn.split(":").length - 1 > 1) {
                                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(terminal.sn);
                                if (bluetoothDevice == null) {
                                    return true;
                                }
                                try {
                                    // isConnected is called through reflection. If that call
                                    // fails, isConnect stays false and the peripheral is listed as
                                    // disconnected.
                                    Method isConnectedMethod = bluetoothDevice.getClass().getMethod("isConnected");
                                    isConnect = (boolean) isConnectedMethod.invoke(bluetoothDevice);
                                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                                if (!isConnect) {
                                    return true;
                                }
                            }
                            return false;
                        }).map(terminal -> terminal.sn).collect(Collectors.toList());
                // The DAO is only called when at least one peripheral was listed.
                if (!deleteList.isEmpty()) {
                    HyperTerminalDatabase.getInstance().terminalChannelDao().disconnectPeripheral(deleteList, TerminalChannel.CHANNEL_BT);
                }
            });
        }
    }

    /**
     * The wave view is hidden only in list mode with at least one item. For example, list mode
     * with zero items keeps it visible, and the terminal view always shows it.
     */
    private void toggleViewMode(boolean showList){
        binding.rvTerminals.setVisibility(showList ? View.VISIBLE : View.GONE);
        binding.stvTerminals.setVisibility(showList ? View.GONE : View.VISIBLE);
        if(showList && listAdapter.getItemCount()!=0){
            binding.waveView.setVisibility(View.GONE);
        }else{
            binding.waveView.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerList(){
        // Tapping a row opens the same info fragment as selectTargetDevice.
        listAdapter=new HyperTerminalListAdapter(item->selectTargetDevice(item));

        // Orientation is read once here, so the column count is fixed for this view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode: Show 2 items per row
            binding.rvTerminals.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        } else {
            // Portrait mode: Show single column list
            binding.rvTerminals.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        binding.rvTerminals.setAdapter(listAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("-----------------onDestroy");
        // Drops the runnable's fragment reference, so runs that are already posted return early.
        refreshWithDelayRunnable.clearContext();
    }

    /**
     * Static, so it holds the fragment only through a field that can be cleared, not as an
     * implicit outer reference.
     */
    public static class RefreshWithDelayRunnable implements Runnable{
        private HyperTerminalFragment hyperTerminalFragment;

        public RefreshWithDelayRunnable(HyperTerminalFragment hyperTerminalFragment ){
            this.hyperTerminalFragment=hyperTerminalFragment;
        }

        @Override
        public void run() {
            if(hyperTerminalFragment==null){
                return;
            }
            // Asks the adapter to refresh expired items, using the adapter created in
            // initRecyclerList.
            hyperTerminalFragment.listAdapter.refreshExpiredItemsIfNeeded();
        }

        public void clearContext(){
            hyperTerminalFragment=null;
        }
    }
}
