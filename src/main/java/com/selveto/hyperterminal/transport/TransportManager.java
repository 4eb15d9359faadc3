/*
 * Manages the enable switches for the transport channels. A map from each Channel to its boolean
 * setting item is built once in init. init also loads every BaseChannelManager service, registers
 * its observer, and then migrates a legacy single-channel setting. enableAllChannels and
 * disableAllChannels set the switches from a stored JSON set of connection-method names, or change
 * all eight switches when nothing is stored. The query methods report whether none, exactly one,
 * or several channels are on. Every method that reads the map depends on init having run, because
 * the map is empty until then.
 */
package com.selveto.hyperterminal.transport;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.setting.Setting;
import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.data.setting.items.base.BaseObservableSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.serial.UartChannelManager;
import com.selveto.hyperterminal.transport.usb.USBDiscoverManager;
import com.selveto.hyperterminal.transport.usb.UsbChannelManager;
import com.selveto.nexo.base.utils.ServiceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

public class TransportManager {
    private static final TransportManager instance = new TransportManager();
    /**
     * Filled only in init. Before that, enableOnlySingleChannel returns false,
     * isSingleChannelEnabled returns false and returnIfOnlySingleChannel returns the LOCAL tag.
     * LOCAL itself never has an entry.
     */
    private final HashMap<Channel, BaseBooleanSettingItem> transportSettingMapping = new HashMap<>();
    /**
     * Stays null until init or enableAllChannels loads the services.
     */
    private ArrayList<BaseChannelManager> channelManagers;

    private TransportManager() {
    }

    public static TransportManager getInstance() {
        return instance;
    }

    public void init() {
        // A non-empty map means init has already run. Repeat calls skip observer registration and
        // migration.
        if (!transportSettingMapping.isEmpty()) {
            return;
        }

        transportSettingMapping.put(Channel.P2P, TransportSettings.p2pTransportEnable());
        transportSettingMapping.put(Channel.LAN, TransportSettings.lanTransportEnable());
        transportSettingMapping.put(Channel.SERIAL_PORT, TransportSettings.serialTransportEnable());
        transportSettingMapping.put(Channel.USB, TransportSettings.usbTransportEnable());
        transportSettingMapping.put(Channel.WAN, TransportSettings.wanTransportEnable());
        transportSettingMapping.put(Channel.BT, TransportSettings.btTransportEnable());
        transportSettingMapping.put(Channel.DOCK, TransportSettings.dockTransportEnable());
        transportSettingMapping.put(Channel.WIRELESS_DOCK, TransportSettings.wirelessDockTransportEnable());

        //注册所有
        channelManagers = (ArrayList<BaseChannelManager>) ServiceUtils.loadServiceToList(BaseChannelManager.class);
        for (BaseChannelManager channelManager : channelManagers) {
            channelManager.registerObserver();
        }

        // Runs last because the migration looks up the map filled above.
        migrateOldSettings();
    }

    public void enableAllChannels() {
        if (channelManagers == null) {
            // If this runs before init, managers are loaded here, but observers are registered
            // below only for USB and UART.
            channelManagers = new ArrayList<>(ServiceUtils.loadServiceToList(BaseChannelManager.class));
        }
        for (BaseChannelManager channelManager : channelManagers) {
            // Only the USB and UART managers have their observers registered here, and each call
            // registers them again.
            if (channelManager instanceof UsbChannelManager || channelManager instanceof UartChannelManager) {
                channelManager.registerObserver();
            }
        }

        // The stored value is a JSON array of ConnectionMethod names, such as ["LAN","USB"]. An
        // empty value turns on all eight switches.
        String methods = TransportSettings.connectionMethod().get();
        if (TextUtils.isEmpty(methods)) {
            TransportSettings.lanTransportEnable().set(true);
            TransportSettings.p2pTransportEnable().set(true);
            TransportSettings.serialTransportEnable().set(true);
            TransportSettings.usbTransportEnable().set(true);
            TransportSettings.btTransportEnable().set(true);
            TransportSettings.wanTransportEnable().set(true);
            TransportSettings.dockTransportEnable().set(true);
            TransportSettings.wirelessDockTransportEnable().set(true);
        } else {
            Type setType = GsonUtils.getSetType(String.class);
            Set<String> methodSet = GsonUtils.fromJson(methods, setType);
            // Each check is a separate if, so every listed method is applied. With ["LAN","USB"],
            // the LAN, P2P and USB switches are set true, and every other switch is left as it was
            // rather than turned off. LAN always covers both LAN and P2P.
            if (methodSet.contains(ConnectionMethod.LAN.name())){
                TransportSettings.lanTransportEnable().set(true);
                TransportSettings.p2pTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.USB.name())){
                TransportSettings.usbTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.BLUETOOTH.name())){
                TransportSettings.btTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.UART.name())){
                TransportSettings.serialTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.WAN.name())){
                TransportSettings.wanTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.DOCK.name())){
                TransportSettings.dockTransportEnable().set(true);
            } if (methodSet.contains(ConnectionMethod.WIRELESS_DOCK.name())){
                TransportSettings.wirelessDockTransportEnable().set(true);
            }
        }
    }

    public void disableAllChannels() {
        Timber.v("------------------------>disableAllChannels");
        // USB discovery is stopped first, whatever the stored methods are.
        USBDiscoverManager.getInstance().stopDiscover();
        String methods = TransportSettings.connectionMethod().get();
        if (TextUtils.isEmpty(methods)) {
            TransportSettings.lanTransportEnable().set(false);
            TransportSettings.p2pTransportEnable().set(false);
            TransportSettings.serialTransportEnable().set(false);
            TransportSettings.usbTransportEnable().set(false);
            TransportSettings.btTransportEnable().set(false);
            TransportSettings.wanTransportEnable().set(false);
            TransportSettings.dockTransportEnable().set(false);
            TransportSettings.wirelessDockTransportEnable().set(false);
        } else {
            Type setType = GsonUtils.getSetType(String.class);
            Set<String> methodSet = GsonUtils.fromJson(methods, setType);
            // The inverse of enableAllChannels: only methods missing from the set are turned off.
            // With ["USB"], every switch except USB is set false, and USB is left unchanged rather
            // than set true.
            if (!methodSet.contains(ConnectionMethod.LAN.name())){
                TransportSettings.lanTransportEnable().set(false);
                TransportSettings.p2pTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.USB.name())){
                TransportSettings.usbTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.BLUETOOTH.name())){
                TransportSettings.btTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.UART.name())){
                TransportSettings.serialTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.WAN.name())){
                TransportSettings.wanTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.DOCK.name())){
                TransportSettings.dockTransportEnable().set(false);
            } if (!methodSet.contains(ConnectionMethod.WIRELESS_DOCK.name())){
                TransportSettings.wirelessDockTransportEnable().set(false);
            }
        }
    }

    public boolean enableOnlySingleChannel(String transportName) {
        // All mapped switches are cleared before the lookup. An unknown name therefore still
        // leaves every channel off.
        transportSettingMapping.values().forEach(v -> v.set(false));

        // 映射的键是 Channel，按其 tag 查找对应的设置项
        BaseBooleanSettingItem settingItem = null;
        // Matches on the channel's tag, not its enum name.
        for (Channel channel : transportSettingMapping.keySet()) {
            if (TextUtils.equals(channel.tag, transportName)) {
                settingItem = transportSettingMapping.get(channel);
                break;
            }
        }
        // For example, the LOCAL tag has no entry, so it returns false with all channels disabled.
        if (settingItem == null) {
            return false;
        }

        settingItem.set(true);
        return true;
    }

    public void printCurrentTransportStatus() {
        // get is never null here, because the keys come from the same map.
        Timber.i(
                "current transport: %s",
                transportSettingMapping
                        .keySet()
                        .stream()
                        .map(channel -> String.format("{%s: %s}", channel, transportSettingMapping.get(channel).get()))
                        .collect(Collectors.joining(", "))
        );
    }

    public boolean isOnlyLocalEnabled() {
        // Reads the eight settings directly rather than the map, so it works before init. It
        // returns true only when every switch is off.
        return !TransportSettings.lanTransportEnable().get()
                && !TransportSettings.p2pTransportEnable().get()
                && !TransportSettings.serialTransportEnable().get()
                && !TransportSettings.dockTransportEnable().get()
                && !TransportSettings.usbTransportEnable().get()
                && !TransportSettings.btTransportEnable().get()
                && !TransportSettings.wanTransportEnable().get()
                && !TransportSettings.wirelessDockTransportEnable().get()
                ;
    }

    public boolean isSingleChannelEnabled() {
        // True only for exactly one enabled switch; zero or several give false.
        return transportSettingMapping.values().stream().filter(BaseObservableSettingItem::get).count() == 1;
    }

    public String returnIfOnlySingleChannel() {
        // Returns null when several switches are on, the LOCAL tag when none is on, and otherwise
        // the tag of the one enabled channel.
        List<BaseBooleanSettingItem> currentEnableList =
                transportSettingMapping.values().stream().filter(BaseObservableSettingItem::get).collect(Collectors.toList());
        if (currentEnableList.size() > 1) {
            return null;
        } else if (currentEnableList.isEmpty()) {
            return Channel.LOCAL.tag;
        }

        BaseBooleanSettingItem currentEnabled = currentEnableList.get(0);
        for (Channel key : transportSettingMapping.keySet()) {
            // Reverse lookup from the enabled setting item to its channel key. The first equal
            // item in HashMap iteration order wins.
            if (currentEnabled.equals(transportSettingMapping.get(key))) {
                return key.tag;
            }
        }
        return null;
    }


    private void migrateOldSettings() {
        // The legacy row under "TRANSPORT" holds one channel tag. That channel's switch is turned
        // on, then the row is deleted, so the migration runs only once.
        HyperTerminalDatabase.doWithSettingsDao(dao -> {
            Setting oldChannelSettings = dao.getSettingsByKey("TRANSPORT");
            if (oldChannelSettings == null) {
                return;
            }
            // If the tag maps to no entry, no switch changes, but the row is still deleted below.
            BaseBooleanSettingItem newSettings = transportSettingMapping.get(Channel.fromTag(oldChannelSettings.value));
            if (newSettings != null) {
                newSettings.set(true);
            }
            dao.delete(oldChannelSettings);
        });
    }
}
