/*
 * Routes retailer settings requests either to the parent RetailerSettingsHandler or to
 * HyperTerminal's local database, transport and discovery singletons, depending on delegates().
 * Delegation happens only when the handler was not built for HyperTerminal's own service and the
 * HyperTerminal package is installed; chooseDefaultTerminal skips that check and writes locally in
 * every case. Local handling works mostly on the remembered-service table, which holds which
 * terminal or service was chosen, and on the settings table, with results reported through
 * FunctionVoid1 callbacks. updateSetting is the main dispatcher: it branches on the request's
 * command string and clears or rewrites remembered choices, settings rows and transport flags to
 * match.
 */
package com.selveto.nexo.scap.retailer.sdk.hyperterminal;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.aidl.SettingRequest;
import com.selveto.hyperterminal.core.DiscoverManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.FieldChecker;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ServiceCategory;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ServiceTypes;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.UserChoose;
import com.selveto.nexo.scap.retailer.sdk.settings.DiscoveredTerminalInfo;
import com.selveto.nexo.scap.retailer.sdk.settings.RetailerSettingsHandler;
import com.selveto.nexo.scap.retailer.sdk.settings.TerminalServiceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * A handler class for managing settings and services related to HyperTerminal.
 * When the HyperTerminal app is installed, most calls are delegated to RetailerSettingsHandler;
 * otherwise they are handled locally.
 */
public class HyperTerminalSettingsHandler extends RetailerSettingsHandler {

    /** True for the handler of HyperTerminal's own AIDL service, which always handles locally. */
    private final boolean inHyperTerminal;

    public HyperTerminalSettingsHandler() {
        // Builds a client-side handler, which delegates whenever the HyperTerminal app is
        // installed.
        this(false);
    }

    public HyperTerminalSettingsHandler(boolean inHyperTerminal) {
        this.inHyperTerminal = inHyperTerminal;
    }

    private boolean delegates() {
        // Evaluated on every call rather than cached, so installing or removing the HyperTerminal
        // app changes the routing of later calls on the same handler. Example: inHyperTerminal
        // false with the package installed gives true; inHyperTerminal true gives false whether or
        // not it is installed.
        return !inHyperTerminal && AppUtils.isAppInstalled("com.selveto.hyperterminal");
    }

    /**
     * Sets the value of a setting parameter. When handled locally, the remembered service
     * of the given service type is removed, or all remembered services except pass-through for "*".
     *
     * @param key the key of the setting parameter.
     * @param value the value of the setting parameter.
     * @param callback the callback to be invoked with the result of the operation.
     */
    @Override
    public void setParameter(String key, String value, FunctionVoid1<Boolean> callback) {
        if (delegates()) {
            super.setParameter(key, value, callback);
        } else {
            HyperTerminalDatabase.doWithRememberServiceDao(rememberServiceDao -> {
                if (!"*".equals(value)) {
                    // value is read as a service type: for example "X" deletes the remembered
                    // service returned for type X, if there is one, while "*" clears every
                    // remembered service except pass-through ones.
                    NullUtils.ifNotNullDo(() -> rememberServiceDao.getRememberServiceByServiceType(value), rememberService -> {
                        rememberServiceDao.delete(rememberService);
                    });
                } else {
                    rememberServiceDao.deleteExceptPassThrough();
                }
                // The callback reports true in both branches, including when no row matched the
                // type, so it signals completion rather than that a row was deleted.
                callback.invoke(true);
            });
        }
    }

    /**
     * Changes the transport mode.
     *
     * @param transportName the name of the transport mode to be changed.
     * @param callback the callback to be invoked with the result of the operation.
     */
    @Override
    public void changeTransportMode(String transportName, FunctionVoid1<Boolean> callback) {
        if (delegates()) {
            super.changeTransportMode(transportName, callback);
        } else {
            // The boolean from enableOnlySingleChannel is passed to the caller unchanged as the
            // success flag.
            callback.invoke(TransportManager.getInstance().enableOnlySingleChannel(transportName));
        }
    }

    /**
     * Retrieves the name of the current transport mode.
     *
     * @param callback the callback to be invoked with the current transport mode name.
     */
    @Override
    public void getCurrentTransportName(FunctionVoid1<String> callback) {
        if (delegates()) {
            super.getCurrentTransportName(callback);
        } else {
            // The value from returnIfOnlySingleChannel is forwarded to the caller unchanged.
            callback.invoke(TransportManager.getInstance().returnIfOnlySingleChannel());
        }
    }

    /**
     * Chooses a default terminal device.
     *
     * @param sn the serial number of the terminal device to be chosen as default.
     * @param callback the callback to be invoked once the choice has been stored.
     */
    @Override
    public void chooseDefaultTerminal(String sn, FunctionVoid1<Boolean> callback) {
        // No delegates() check here: the choice is stored in the local remember table even when
        // the other calls go to the parent handler.
        HyperTerminalDatabase.doWithRememberServiceDao(dao -> {
            RememberService rememberService = new RememberService();
            // The row names only the terminal: serviceId and packageName are empty, serviceType is
            // the fixed string "onlyLocal", screenId is 0 and rememberStrategy is the literal 2.
            rememberService.serviceId = "";
            rememberService.serviceType = "onlyLocal";
            rememberService.sn = sn;
            rememberService.packageName = "";
            rememberService.createTime = System.currentTimeMillis();
            rememberService.screenId = 0;
            rememberService.rememberStrategy = 2;
            dao.insertOrUpdate(rememberService);
            callback.invoke(true);
        });
        // The local device needs no transport channels
        if (sn.equals(DeviceIdentifierUtils.getIdentifier())) {
            // String.equals compares exactly and case-sensitively; a null sn throws here, outside
            // the DAO lambda.
            TransportManager.getInstance().disableAllChannels();
        }
    }

    /**
     * Retrieves all known services.
     *
     * @param callback the callback to be invoked with a list of all known services.
     */
    @Override
    public void showAllService(FunctionVoid1<List<TerminalServiceInfo>> callback) {
        if (delegates()) {
            super.showAllService(callback);
        } else {
            HyperTerminalDatabase.doWithTerminalServiceDao(terminalServiceDao -> {
                // Each stored TerminalService maps to one TerminalServiceInfo in the order the DAO
                // returns them; both serviceName and serviceTypeName are filled from
                // serviceTypeName.
                List<TerminalServiceInfo> allServiceList = terminalServiceDao.getAllTerminalService().stream().map((item) -> {
                    TerminalServiceInfo terminalServiceInfo = new TerminalServiceInfo();
                    terminalServiceInfo.setServiceId(item.serviceId);
                    terminalServiceInfo.setServiceName(item.serviceTypeName);
                    terminalServiceInfo.setServiceType(item.serviceType);
                    terminalServiceInfo.setPackageName(item.packageName);
                    terminalServiceInfo.setServiceTypeName(item.serviceTypeName);
                    terminalServiceInfo.setSn(item.sn);
                    return terminalServiceInfo;
                }).collect(Collectors.toList());
                // An empty table yields an empty list, and the callback still runs.
                callback.invoke(allServiceList);
            });
        }
    }

    /**
     * Starts the discovery process for available terminals.
     *
     * @param callback the callback to be invoked with a list of discovered terminals.
     */
    @Override
    public void startDiscover(FunctionVoid1<List<DiscoveredTerminalInfo>> callback) {
        if (delegates()) {
            super.startDiscover(callback);
        } else {
            // The listener is registered before start() so results reported as soon as discovery
            // begins reach this callback.
            DiscoverManager.getInstance().setDiscoverListener(new DiscoverManager.DiscoverListener() {
                @Override
                public void onDiscoverResult(Map<DiscoveredTerminal, List<TerminalService>> deviceServices) {
                    // A null or empty result produces no callback at all, so the caller hears
                    // nothing for such a result.
                    if (deviceServices == null || deviceServices.isEmpty()) return;
                    HyperTerminalDatabase.doWithTerminalChannelDao(terminalChannelDao -> {
                        List<DiscoveredTerminalInfo> discoveredTerminalList = new ArrayList<>();
                        deviceServices.forEach((device, services) -> {
                            DiscoveredTerminalInfo discoveredTerminal = new DiscoveredTerminalInfo();
                            // communicationType takes the channel serial the channel table holds
                            // for this device's sn, not a value from the discovery result; the
                            // boxed Integer is copied as returned.
                            final Integer channelSn = terminalChannelDao.getAvailableChannelSn(device.sn);
                            discoveredTerminal.communicationType = channelSn;
                            discoveredTerminal.sn = device.sn;
                            discoveredTerminal.alias = device.alias;
                            discoveredTerminal.status = device.status;
                            discoveredTerminalList.add(discoveredTerminal);
                        });
                        // The whole list for one result is delivered in a single callback, once
                        // per onDiscoverResult call with a non-empty map.
                        callback.invoke(discoveredTerminalList);
                    });
                }
            });
            DiscoverManager.getInstance().start();
        }
    }

    /**
     * Stops the discovery process for available terminals.
     */
    @Override
    public void stopDiscover() {
        if (delegates()) {
            super.stopDiscover();
        } else {
            DiscoverManager.getInstance().stop();
        }
    }

    /**
     * Updates the settings based on the provided SettingRequest.
     *
     * @param settingRequest the request object containing the new settings.
     */
    @Override
    public void updateSetting(SettingRequest settingRequest) {
        if (delegates()) {
            super.updateSetting(settingRequest);
        } else {
            if (delegates()) return;
            // A request with a null command does nothing; otherwise command holds the same string
            // that the branches below compare.
            NullUtils.ifNotNullDo(settingRequest::getCommand, command->{
                DatabaseManager.getInstance().doWithSettingsDao(settingDao -> {
                    // The remember DAO is fetched from the database instance inside the settings
                    // DAO callback, so each command below can touch both tables in one pass.
                    RememberServiceDao rememberServiceDao = HyperTerminalDatabase.getInstance().rememberServiceDao();
                    if ("CLEAR_REMEMBER".equals(settingRequest.getCommand())) {
                        // The value to clear is read from the request under the command name
                        // itself, that is the key "CLEAR_REMEMBER".
                        final String paramValue = settingRequest.getString(command);
                        // Matches are tried in order: service-type constant, service category,
                        // remember-type name, the word "all", and finally any other value is taken
                        // as a terminal serial; so a string that is both a type and a category is
                        // cleared as a type.
                        if (FieldChecker.containsStringValue(ServiceTypes.class, paramValue)) {
                            rememberServiceDao.deleteByServiceType(paramValue);
                        } else if (FieldChecker.containsStringValue(ServiceCategory.class, paramValue)) {
                            // A category expands to its list of service types, and remembered rows
                            // of any of them are deleted.
                            rememberServiceDao.deleteByCategory(ServiceCategoryUtils.getServiceTypesByCategory(paramValue));
                        } else if (UserChoose.RememberType.REMEMBER_CHOOSE_EVERYTIME.name().equals(paramValue) ||
                                UserChoose.RememberType.REMEMBER_THIS_SERVICE.name().equals(paramValue) ||
                                UserChoose.RememberType.REMEMBER_THIS_TERMINAL.name().equals(paramValue)) {
                            // The three names were matched just above, so enumGet finds a
                            // constant; its numeric value selects both the remembered rows and the
                            // "RememberStragety" settings rows holding that number as text.
                            final UserChoose.RememberType rememberType = NullUtils.enumGet(paramValue, new UserChoose.RememberType[0]);
                            rememberServiceDao.deleteByStrategy(rememberType.value);
                            settingDao.deleteByKeyAndValue("RememberStragety", String.valueOf(rememberType.value));
                        } else if ("all".equals(paramValue)) {
                            // "all" clears every non-pass-through remembered row and the settings
                            // rows matched by the key "REMEMBER_".
                            rememberServiceDao.deleteExceptPassThrough();
                            settingDao.deleteByKey("REMEMBER_");
                        } else {
                            // Example: "ABC123" matches no constant, so the remembered rows with
                            // serial ABC123 are deleted.
                            rememberServiceDao.deleteBySn(paramValue);
                        }
                    } else if ("REMEMBER_SERVICE_BY_ID".equals(settingRequest.getCommand())) {
                        String serviceId = settingRequest.getString("SERVICE_ID");
                        String sn = settingRequest.getString("SERVICE_SN");
                        // A non-empty serial first wipes every non-pass-through remembered choice;
                        // TextUtils.isEmpty treats null and "" alike, so either one skips the
                        // wipe.
                        if (!TextUtils.isEmpty(sn)) {
                            rememberServiceDao.deleteExceptPassThrough();
                        }
                        List<TerminalService> allServiceInDevice = HyperTerminalDatabase.getInstance().terminalServiceDao().getServiceInBySnAndServiceId(sn, serviceId);

                        // Nothing is inserted when no matching service exists, yet the wipe above
                        // has already run for a non-empty serial.
                        if (allServiceInDevice != null && allServiceInDevice.size() > 0) {
                            List<RememberService> rememberServiceList = rememberServiceDao.getRememberByServiceIdAndSn(serviceId, sn);
                            if (rememberServiceList != null && rememberServiceList.size() > 0) {
                                // Earlier rows for the same serviceId and serial are removed
                                // before the new ones are built.
                                rememberServiceList.forEach(rememberServiceDao::delete);
                            }

                            // One remembered row per matching service, each with strategy
                            // REMEMBER_THIS_SERVICE; createTime is read per row, so values can
                            // differ by a few milliseconds.
                            RememberService[] rememberServiceArray = new RememberService[allServiceInDevice.size()];
                            for (int i = 0; i < allServiceInDevice.size(); i++) {
                                TerminalService terminalService = allServiceInDevice.get(i);
                                RememberService rememberService = new RememberService();
                                rememberService.rememberStrategy = UserChoose.RememberType.REMEMBER_THIS_SERVICE.value;
                                rememberService.createTime = System.currentTimeMillis();
                                rememberService.serviceId = terminalService.serviceId;
                                rememberService.sn = terminalService.sn;
                                rememberService.packageName = terminalService.packageName;
                                rememberService.serviceType = terminalService.serviceType;
                                rememberServiceArray[i] = rememberService;
                            }
                            // Collects the distinct non-null service types of the new rows;
                            // example: rows of types A, A and B give [A, B].
                            List<String> serviceTypeList = Optional.ofNullable(rememberServiceArray)
                                    .map(item -> Arrays.stream(item)
                                            .filter(Objects::nonNull)
                                            .map(rememberService -> rememberService.serviceType)
                                            .filter(Objects::nonNull)
                                            .distinct()
                                            .collect(Collectors.toList()))
                                    .orElse(new ArrayList<>());
                            // The type list and the new rows go to deleteAndInsert together, so
                            // the DAO receives both the types to clear and the rows to add in one
                            // call.
                            rememberServiceDao.deleteAndInsert(serviceTypeList, rememberServiceArray);
                        }
                    } else if ("REMEMBER_SERVICE_BY_TYPE".equals(settingRequest.getCommand())) {
                        String serviceType = settingRequest.getString("SERVICE_TYPE");
                        String sn = settingRequest.getString("SERVICE_SN");


                        // The row returned for this type is removed before the new one is
                        // inserted.
                        RememberService rememberServiceInDevice = rememberServiceDao.getRememberServiceByServiceType(serviceType);
                        if (rememberServiceInDevice != null) {
                            rememberServiceDao.delete(rememberServiceInDevice);
                        }
                        // The new row carries only strategy, type, time and serial; serviceId and
                        // packageName keep the values a new RememberService starts with.
                        RememberService rememberService = new RememberService();
                        rememberService.rememberStrategy = UserChoose.RememberType.REMEMBER_THIS_SERVICE.value;
                        rememberService.serviceType = serviceType;
                        rememberService.createTime = System.currentTimeMillis();
                        rememberService.sn = sn;
                        rememberServiceDao.insert(rememberService);
                    } else if ("REMEMBER_DEVICE".equals(settingRequest.getCommand())) {
                        String rememberDevice = settingRequest.getString("REMEMBER_DEVICE");
                        // Remembering a whole device first clears the other non-pass-through
                        // choices, then stores one row with serviceType "all" and strategy
                        // REMEMBER_THIS_TERMINAL for that serial.
                        rememberServiceDao.deleteExceptPassThrough();
                        RememberService rememberService = new RememberService();
                        rememberService.sn = rememberDevice;
                        rememberService.serviceType = "all";
                        rememberService.rememberStrategy = UserChoose.RememberType.REMEMBER_THIS_TERMINAL.value;
                        rememberServiceDao.insertOrUpdate(rememberService);
                    } else {
                        // Any other command is a plain setting keyed by the command name; when no
                        // row exists, one starts with an empty value.
                        Setting dbSetting = settingDao.getSetting(settingRequest.getCommand());
                        if (dbSetting == null) {
                            dbSetting = new Setting(settingRequest.getCommand(), "");
                        }
                        // Commands matching no case leave the value untouched, and the row is
                        // still inserted below.
                        switch (settingRequest.getCommand()) {
                            case "ShowSetting":
                            case "ShowRemember":
                                // The boolean read under the command key is stored as the text
                                // "true" or "false".
                                dbSetting.value = String.valueOf(settingRequest.getBoolean(settingRequest.getCommand()));
                                break;
                            case "UsbOneToOne":
                                dbSetting.value = String.valueOf(settingRequest.getBoolean(settingRequest.getCommand()));
                                if (TextUtils.isEmpty(dbSetting.value)) {
                                    dbSetting.value = "true";
                                }
                                // The flag is also written to ParamsUtils, and remembered terminal
                                // choices are deleted.
                                ParamsUtils.setBoolean("UsbOneToOne", Boolean.parseBoolean(dbSetting.value));
                                rememberServiceDao.deleteRememberTerminal();
                                break;
                            case "RememberStragety":
                                // The strategy is stored as the decimal text of the int, for
                                // example 2 becomes "2", and non-pass-through remembered choices
                                // are cleared.
                                dbSetting.value = String.valueOf(settingRequest.getInt(settingRequest.getCommand()));
                                rememberServiceDao.deleteExceptPassThrough();
                                break;
                            case "CONNECT_METHOD":
                                String connectMethodString = settingRequest.getString("CONNECT_METHOD");
                                // The value is a JSON array of ConnectionMethod names, parsed into
                                // a set so repeated names collapse.
                                Set<String> methodSet = GsonUtils.fromJson(connectMethodString, GsonUtils.getSetType(String.class));

                                // All four transports are switched off first, so only names in the
                                // set end up enabled; example: ["LAN","USB"] leaves LAN and USB on
                                // and serial and Bluetooth off.
                                TransportSettings.lanTransportEnable().set(false);
                                TransportSettings.usbTransportEnable().set(false);
                                TransportSettings.serialTransportEnable().set(false);
                                TransportSettings.btTransportEnable().set(false);
                                methodSet.forEach(method -> {
                                    if (ConnectionMethod.LAN.name().equals(method)) {
                                        TransportSettings.lanTransportEnable().set(true);
                                    } else if (ConnectionMethod.USB.name().equals(method)) {
                                        TransportSettings.usbTransportEnable().set(true);
                                    } else if (ConnectionMethod.BLUETOOTH.name().equals(method)) {
                                        TransportSettings.btTransportEnable().set(true);
                                    } else if (ConnectionMethod.UART.name().equals(method)) {
                                        TransportSettings.serialTransportEnable().set(true);
                                    } else {
                                        // Names outside the four known methods are only logged and
                                        // enable nothing.
                                        Timber.e("This method is not support!");
                                    }
                                });
                                // Falls through: the connect method is also stored and remembered choices are cleared
                            case "REMEMBER_SERVICE":
                            case "REMEMBER_ADDRESS_IP":
                            case "REMEMBER_ADDRESS_BLUETOOTH":
                                // Shared tail: settings matched by "REMEMBER_" and
                                // non-pass-through remembered rows are cleared, and the string
                                // under the command key becomes the stored value, the original
                                // JSON text for CONNECT_METHOD; a null string is stored as the
                                // text "null" by String.valueOf.
                                settingDao.deleteByKey("REMEMBER_");
                                rememberServiceDao.deleteExceptPassThrough();
                                dbSetting.value = String.valueOf(settingRequest.getString(settingRequest.getCommand()));
                                break;
                        }
                        // Every plain-setting command, recognised or not, ends by inserting its
                        // row.
                        settingDao.insert(dbSetting);
                    }
                });
            });
        }
    }
}
