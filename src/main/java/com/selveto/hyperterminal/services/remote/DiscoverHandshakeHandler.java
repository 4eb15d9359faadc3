/*
 * Processes discovery handshake messages from other terminals and records what they report. Text
 * input is parsed into a DiscoverHandshakeBean, and the bean then goes through the shared pipeline
 * in doHandle(bean, channel) or doUsbHandle. That pipeline drops invalid beans and beans from this
 * device, and it can rewrite the sender's address. It then stores the terminal, its channel and
 * its services, applies auto-remember rules for USB and serial links, and can answer through
 * responseSender. The localAddr and overrideAddress fields are set by some overloads and are never
 * cleared, so a value set in one call also applies to later calls on the same instance.
 */
package com.selveto.hyperterminal.services.remote;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.USBDiscoverManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.nexo.base.utils.functions.Function1;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ServiceTypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * One instance can serve many messages, and its address fields carry state between calls; without
 * a responseSender it records discoveries but never replies.
 */
public class DiscoverHandshakeHandler {
    /**
     * Own local address, passed into LAN response beans; only the localAddr overloads set it.
     */
    private String localAddr;
    /**
     * When non-empty, replaces the address the sender reported before anything is stored; it stays
     * set for every later call on this instance.
     */
    private String overrideAddress;
    /**
     * Callback that sends a reply string; a FALSE result means the reply could not be delivered.
     */
    Function1<String, Boolean> responseSender;

    public DiscoverHandshakeHandler(Function1<String, Boolean> responseSender) {
        this.responseSender = responseSender;
    }

    public DiscoverHandshakeHandler() {
    }

    /**
     * Stores localAddr and then delegates, so the LAN reply built later in the same call can use
     * it.
     */
    public void doHandle(String data, int channel, String localAddr) {
        this.localAddr = localAddr;
        doHandle(data, channel);
    }

    /**
     * Parse failures are logged and dropped, but exceptions raised after parsing are not caught
     * here and reach the caller.
     */
    public void doHandle(String data, int channel) {
        DiscoverHandshakeBean discoverHandshakeBean = null;
        try {
            // Text that contains both "contentType" and "protocolVersion" goes to the bean's own
            // parser; anything else goes to the generic JSON helper.
            if (!TextUtils.isEmpty(data) && data.contains("contentType") && data.contains("protocolVersion")) {
                discoverHandshakeBean = new DiscoverHandshakeBean().fromJson(data);
            } else {
                discoverHandshakeBean = GsonReifiedUtils.fromJson(data, new DiscoverHandshakeBean[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("data parse error!");
        }
        // A null bean, from a parse failure or a null result, ends the call quietly.
        if (discoverHandshakeBean == null) {
            return;
        }
        DiscoverHandshakeBean finalDiscoverHandshakeBean = discoverHandshakeBean;
        doHandle(finalDiscoverHandshakeBean, channel);
    }

    /**
     * Picks the channel from the parsed isP2p flag (P2P or LAN); because the whole pipeline runs
     * inside the try, any later failure is also logged as a parse error.
     */
    public void doHandle(String data, String overrideAddress, String localAddr) {
        this.localAddr = localAddr;
        this.overrideAddress = overrideAddress;
        try {
            DiscoverHandshakeBean discoverHandshakeBean = null;
            if (!TextUtils.isEmpty(data) && data.contains("contentType") && data.contains("protocolVersion")) {
                discoverHandshakeBean = new DiscoverHandshakeBean().fromJson(data);
            } else {
                discoverHandshakeBean = GsonReifiedUtils.fromJson(data, new DiscoverHandshakeBean[0]);
            }
            // If parsing returned null, reading isP2p throws, and the catch block below logs it.
            doHandle(discoverHandshakeBean, discoverHandshakeBean.isP2p ? TerminalChannel.CHANNEL_P2P : TerminalChannel.CHANNEL_LAN);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("data parse error!");
        }
    }

    /**
     * Unlike the other text overloads, this one always uses the generic JSON helper and never
     * checks for the contentType or protocolVersion markers.
     */
    public void doHandle(String data, String overrideAddress) {
        this.overrideAddress = overrideAddress;
        try {
            DiscoverHandshakeBean discoverHandshakeBean = null;
            discoverHandshakeBean = GsonReifiedUtils.fromJson(data, new DiscoverHandshakeBean[0]);
            doHandle(discoverHandshakeBean, discoverHandshakeBean.isP2p ? TerminalChannel.CHANNEL_P2P : TerminalChannel.CHANNEL_LAN);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("data parse error!");
        }
    }

    /**
     * Same parsing as the localAddr variant but keeps the caller's channel, and it leaves
     * localAddr as it was from earlier calls.
     */
    public void doHandle(String data, String overrideAddress, int channel) {
        this.overrideAddress = overrideAddress;
        try {
            DiscoverHandshakeBean discoverHandshakeBean = null;
            if (!TextUtils.isEmpty(data) && data.contains("contentType") && data.contains("protocolVersion")) {
                discoverHandshakeBean = new DiscoverHandshakeBean().fromJson(data);
            } else {
                discoverHandshakeBean = GsonReifiedUtils.fromJson(data, new DiscoverHandshakeBean[0]);
            }
            doHandle(discoverHandshakeBean, channel);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("data parse error!");
        }
    }

    /**
     * Core pipeline; the order is filter, address rewrite, database update, auto-remember, then
     * reply, so the reply only goes out after the discovery is recorded.
     */
    public void doHandle(DiscoverHandshakeBean discoverHandshakeBean, int channel) {
        // isP2p is read through nullSafeGet so a null bean does not throw here; any P2P bean has
        // its channel forced to 10 whatever the caller passed.
        channel = NullUtils.nullSafeGet(() -> discoverHandshakeBean.isP2p(), false) ? 10 : channel;
        if (discoverHandshakeBean == null) {
            Timber.i("discoverHandshakeBean is null!");
            return;
        }
        // Beans that fail checkBean are dropped without a log entry.
        if (!discoverHandshakeBean.checkBean()) {
            return;
        }
        // 如果服务为null，或者服务的serviceId为null，直接排除在外，防止后续发生空指针
        if (discoverHandshakeBean != null && discoverHandshakeBean.services != null) {
            for (Iterator<DiscoverServiceInfo> iterator = discoverHandshakeBean.services.iterator(); iterator.hasNext(); ) {
                DiscoverServiceInfo info = iterator.next();
                if (info == null || TextUtils.isEmpty(info.serviceId)) {
                    iterator.remove();
                }
            }
        }
        // 如果设备本身是搜索端，忽略自己发出的搜索请求和响应
        if (discoverHandshakeBean.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
            Timber.i("request/response from self, ignored!");
            return;
        }
        if (!StringUtils.isEmpty(overrideAddress)) {
            Timber.v("override address: %s -> %s", discoverHandshakeBean.address, overrideAddress);
            if (channel == TerminalChannel.CHANNEL_LAN || channel == TerminalChannel.CHANNEL_P2P) {
                // split keeps only the second piece, so "a:b:c" with override "h" becomes "h:b".
                String[] splittedAddress = discoverHandshakeBean.address.split(":");
                if (splittedAddress.length > 1) {
                    discoverHandshakeBean.address = overrideAddress + ":" + splittedAddress[1];
                } else {
                    discoverHandshakeBean.address = overrideAddress + ":" + TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT;
                }
            } else {
                discoverHandshakeBean.address = overrideAddress;
            }
        }
        // Both calls use the address already rewritten above, so the stored channel address is the
        // overridden one.
        updateDb(discoverHandshakeBean, channel);
        processAutoRememberLogic(discoverHandshakeBean, channel);
        if (responseSender != null) {
            // When no response is required, an empty string is still sent through the callback.
            if (discoverHandshakeBean.requireResponse) {
                // Also true for "manual_unreachable", since that text contains "manual".
                boolean isManual = discoverHandshakeBean.parameter.contains("manual");
                DiscoverHandshakeBean responseBean = null;
                // The base reply is chosen by isP2p; the channel checks below then replace it for
                // USB, UART and Bluetooth, so the last matching check wins.
                if (discoverHandshakeBean.isP2p) {
                    responseBean = DiscoverHandshakeBean.newBeanOnP2pWithSelfInfo(false, isManual);
                } else {
                    responseBean = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(localAddr, false, isManual);
                }
                if (channel == TerminalChannel.CHANNEL_USB) {
                    responseBean = DiscoverHandshakeBean.newBeanOnUsbWithSelfInfo(false);
                }
                if (channel == TerminalChannel.CHANNEL_UART) {
                    responseBean = DiscoverHandshakeBean.newBeanOnUartWithSelfInfo(false);
                }
                if (channel == TerminalChannel.CHANNEL_BT) {
                    responseBean = DiscoverHandshakeBean.newBeanOnBTWithSelfInfo(false, isManual);
                }
                // The reply uses the marked format only when the request carried both contentType
                // and protocolVersion, which matches the parser choice made for incoming text.
                Boolean result = responseSender.invoke(responseBean.toJSONString(!TextUtils.isEmpty(discoverHandshakeBean.contentType) && !TextUtils.isEmpty(discoverHandshakeBean.protocolVersion)));
                // Only an explicit FALSE counts as a failed reply; null or TRUE leaves the stored
                // channel unchanged.
                if (Boolean.FALSE.equals(result)) {
                    // Copies channel into a variable that is never reassigned, because the lambda
                    // cannot capture channel itself after the reassignment above.
                    int finalChannel = channel;
                    HyperTerminalDatabase.doWithTerminalChannelDao(tcDao -> {
                        TerminalChannel channelBySn = tcDao.getTerminalChannelBySnAndChannel(discoverHandshakeBean.sn, finalChannel);
                        if (channelBySn == null || StringUtils.isEmpty(channelBySn.parameter)) return;
                        // Marks a manually added channel as unreachable once; for example "manual"
                        // becomes "manual_unreachable", and the check stops a second pass from
                        // producing "manual_unreachable_unreachable".
                        if (channelBySn.parameter.contains("manual") && !channelBySn.parameter.contains("manual_unreachable")) {
                            channelBySn.parameter = channelBySn.parameter.replace("manual", "manual_unreachable");
                            tcDao.update(channelBySn);
                        }
                    });
                }
            } else {
                responseSender.invoke("");
            }
        }
    }

    //-----------------USB版本的doHandle-----------------
    public void doUsbHandle(DiscoverHandshakeBean discoverHandshakeBean, int channel, String deviceId) {
        // Same pipeline as doHandle, except that the address is replaced by deviceId first, and a
        // UART channel gets no special reply bean.
        channel = NullUtils.nullSafeGet(() -> discoverHandshakeBean.isP2p(), false) ? 10 : channel;
        if (discoverHandshakeBean == null) {
            Timber.i("discoverHandshakeBean is null!");
            return;
        }
        if (!discoverHandshakeBean.checkBean()) {
            return;
        }
        // 将USB设备ID作为address处理
        discoverHandshakeBean.address = deviceId;
        // 如果服务为null，或者服务的serviceId为null，直接排除在外，防止后续发生空指针
        if (discoverHandshakeBean != null && discoverHandshakeBean.services != null) {
            for (Iterator<DiscoverServiceInfo> iterator = discoverHandshakeBean.services.iterator(); iterator.hasNext(); ) {
                DiscoverServiceInfo info = iterator.next();
                if (info == null || TextUtils.isEmpty(info.serviceId)) {
                    iterator.remove();
                }
            }
        }
        // 如果设备本身是搜索端，忽略自己发出的搜索请求和响应
        if (discoverHandshakeBean.sn.equals(DeviceIdentifierUtils.getIdentifier())) {
            Timber.i("request/response from self, ignored!");
            return;
        }
        if (!StringUtils.isEmpty(overrideAddress)) {
            Timber.v("override address: %s -> %s", discoverHandshakeBean.address, overrideAddress);
            if (channel == TerminalChannel.CHANNEL_LAN || channel == TerminalChannel.CHANNEL_P2P) {
                String[] splittedAddress = discoverHandshakeBean.address.split(":");
                if (splittedAddress.length > 1) {
                    discoverHandshakeBean.address = overrideAddress + ":" + splittedAddress[1];
                } else {
                    discoverHandshakeBean.address = overrideAddress + ":" + TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT;
                }
            } else {
                discoverHandshakeBean.address = overrideAddress;
            }
        }
        // The stored channel address for USB is the device ID, unless an override replaced it.
        updateDb(discoverHandshakeBean, channel);
        processAutoRememberLogic(discoverHandshakeBean, channel);
        if (responseSender != null) {
            if (discoverHandshakeBean.requireResponse) {
                boolean isManual = discoverHandshakeBean.parameter.contains("manual");
                DiscoverHandshakeBean responseBean = null;
                if (discoverHandshakeBean.isP2p) {
                    responseBean = DiscoverHandshakeBean.newBeanOnP2pWithSelfInfo(false, isManual);
                } else {
                    responseBean = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(localAddr, false, isManual);
                }
                if (channel == TerminalChannel.CHANNEL_USB) {
                    responseBean = DiscoverHandshakeBean.newBeanOnUsbWithSelfInfo(false);
                }
                if (channel == TerminalChannel.CHANNEL_BT) {
                    responseBean = DiscoverHandshakeBean.newBeanOnBTWithSelfInfo(false, isManual);
                }
                Boolean result = responseSender.invoke(responseBean.toJSONString(!TextUtils.isEmpty(discoverHandshakeBean.contentType) && !TextUtils.isEmpty(discoverHandshakeBean.protocolVersion)));
                if (Boolean.FALSE.equals(result)) {
                    int finalChannel = channel;
                    HyperTerminalDatabase.doWithTerminalChannelDao(tcDao -> {
                        TerminalChannel channelBySn = tcDao.getTerminalChannelBySnAndChannel(discoverHandshakeBean.sn, finalChannel);
                        if (channelBySn == null || StringUtils.isEmpty(channelBySn.parameter)) return;
                        if (channelBySn.parameter.contains("manual") && !channelBySn.parameter.contains("manual_unreachable")) {
                            channelBySn.parameter = channelBySn.parameter.replace("manual", "manual_unreachable");
                            tcDao.update(channelBySn);
                        }
                    });
                }
            } else {
                responseSender.invoke("");
            }
        }
    }

    /**
     * synchronized on this handler, so concurrent discoveries handled by the same instance cannot
     * interleave their reads and writes of the service tables.
     */
    private synchronized void updateDb(DiscoverHandshakeBean discoverHandshakeBean, int channel) {
        // The terminal and channel rows are written first, and then the service list for the
        // serial number is reconciled against the incoming list.
        HyperTerminalDatabase.doWithTerminalServiceDao(terminalServiceDao -> {
            updateDiscoveredTerminal(discoverHandshakeBean);
            updateTerminalChannel(discoverHandshakeBean, channel);

            List<TerminalService> comingServices;
            if (discoverHandshakeBean.services == null) {
                comingServices = Collections.emptyList();
            } else {
                comingServices = discoverHandshakeBean.services
                        .stream()
                        .map(DiscoverServiceInfo::toTerminalService)
                        .collect(Collectors.toList());
            }

            // The reconciliation is a diff that uses isSameService. For example, stored {A, B} and
            // incoming {B, C} delete A, insert C and leave B untouched, which keeps B's existing
            // row and isEnabled value.
            List<TerminalService> storedServices = terminalServiceDao.getAllTerminalServiceBySn(discoverHandshakeBean.sn);
            Timber.v("[%s] stored services: %s", discoverHandshakeBean.sn,
                    Arrays.toString(storedServices.stream().map(it -> (it.serviceType + ", " + it.packageName + ", " + it.serviceTypeName + ", " + it.serviceId)).toArray(String[]::new)));
            // With nothing stored, there is nothing to delete.
            if (!storedServices.isEmpty()) {
                TerminalService[] service2Delete = storedServices
                        .stream()
                        .filter(existService -> comingServices.stream().noneMatch(comingService -> isSameService(existService, comingService)))
                        .toArray(TerminalService[]::new);
                Timber.v("delete service[%s]: %s", discoverHandshakeBean.sn, service2Delete.length);
                terminalServiceDao.delete(service2Delete);
            }
            // An empty incoming list inserts nothing, but any stored services were already deleted
            // above.
            if (!comingServices.isEmpty()) {
                TerminalService[] service2Insert = comingServices
                        .stream()
                        .filter(comingService -> storedServices.stream().noneMatch(existService -> isSameService(existService, comingService)))
                        .map(comingService -> {
                            TerminalService terminalService = new TerminalService();
                            // New rows get empty strings in place of nulls, start enabled, and
                            // take their category from the service type.
                            terminalService.sn = StringUtils.null2Length0(discoverHandshakeBean.sn);
                            terminalService.serviceType = StringUtils.null2Length0(comingService.serviceType);
                            terminalService.packageName = StringUtils.null2Length0(comingService.packageName);
                            terminalService.serviceTypeName = StringUtils.null2Length0(comingService.serviceTypeName);
                            terminalService.serviceId = StringUtils.null2Length0(comingService.serviceId);
                            terminalService.isEnabled = 1;
                            terminalService.createTime = System.currentTimeMillis();
                            terminalService.updateTime = System.currentTimeMillis();
                            terminalService.serviceCategory = ServiceCategoryUtils.getServiceCategory(StringUtils.null2Length0(comingService.serviceType));
                            return terminalService;
                        })
                        .toArray(TerminalService[]::new);
                terminalServiceDao.insert(service2Insert);
            }
            // Refreshes the timestamp of every service row of this terminal, including the
            // unchanged ones.
            terminalServiceDao.refreshTimeForTerminal(discoverHandshakeBean.sn, System.currentTimeMillis());
        });
    }

    /**
     * Looks up the row for this serial number on this channel and builds it from the bean if there
     * is none. Each handshake then overwrites the address and parameter, stamps the discovery time
     * and resets failCount to 0, so a terminal that answers again is no longer counted as failing.
     */
    private void updateTerminalChannel(DiscoverHandshakeBean discoverHandshakeBean, int channel) {
        TerminalChannelDao terminalChannelDao = HyperTerminalDatabase.getInstance().terminalChannelDao();
        TerminalChannel terminalChannel = terminalChannelDao.getTerminalChannelBySnAndChannel(discoverHandshakeBean.sn, channel);
        if (terminalChannel == null) {
            terminalChannel = discoverHandshakeBean.toTerminalChannel(channel);
        }
        // Logs only when the address really changed; the assignment itself would be harmless
        // either way.
        if (!discoverHandshakeBean.address.equals(terminalChannel.address)) {
            Timber.i("%s address changed from %s to %s", discoverHandshakeBean.sn, terminalChannel.address, discoverHandshakeBean.address);
            terminalChannel.address = discoverHandshakeBean.address;
        }
        // Parameter is overwritten on every handshake, so a "manual_unreachable" mark set earlier
        // is replaced by whatever the peer now reports.
        terminalChannel.parameter = discoverHandshakeBean.parameter;
        terminalChannel.lastDiscoverTime = System.currentTimeMillis();
        terminalChannel.failCount = 0;
        terminalChannelDao.insertOrUpdate(terminalChannel);
    }

    /**
     * Loads the stored terminal by serial number or builds it from the bean, then refreshes its
     * discovery time, protocol version and device-kind flags on every handshake.
     */
    private void updateDiscoveredTerminal(DiscoverHandshakeBean discoverHandshakeBean) {
        DiscoveredTerminalDao discoveredTerminalDao = HyperTerminalDatabase.getInstance().discoveredTerminalDao();
        DiscoveredTerminal discoveredTerminal = discoveredTerminalDao.getDiscoveredTerminalBySn(discoverHandshakeBean.sn);
        Timber.v("[%s] stored terminal info: %s", discoverHandshakeBean.sn, discoveredTerminal == null ? "null" : discoveredTerminal.toString());
        if (discoveredTerminal == null) {
            discoveredTerminal = discoverHandshakeBean.toDiscoverTerminal();
        }
        discoveredTerminal.lastDiscoverTime = System.currentTimeMillis();
        discoveredTerminal.protocolVersion = discoverHandshakeBean.protocolVersion;
        discoveredTerminal.isPeripheral = discoverHandshakeBean.isPeripheral ? 1 : 0;
        discoveredTerminal.isCommunicationDevice = discoverHandshakeBean.isCommuincationDevice ? 0 : 1;
        discoveredTerminalDao.insertOrUpdate(discoveredTerminal);
    }

    /**
     * Two services match only when all five identifying fields match; a difference in any one,
     * such as packageName, makes them a delete-plus-insert pair in updateDb.
     */
    private boolean isSameService(TerminalService s1, TerminalService s2) {
        return StringUtils.equals(s1.sn, s2.sn) &&
                StringUtils.equals(s1.serviceType, s2.serviceType) &&
                StringUtils.equals(s1.serviceTypeName, s2.serviceTypeName) &&
                StringUtils.equals(s1.packageName, s2.packageName) &&
                StringUtils.equals(s1.serviceId, s2.serviceId);
    }

    /**
     * Acts only for serial or USB channels while at least one of those transports is enabled. For
     * LAN, P2P and Bluetooth, nothing here runs.
     */
    private void processAutoRememberLogic(DiscoverHandshakeBean discoverHandshakeBean, int channel) {
        boolean isFromUSBOrSerial = channel == Channel.SERIAL_PORT.channelId || channel == Channel.USB.channelId;
        boolean isUSBOrSerialEnabled = TransportSettings.serialTransportEnable().get() || TransportSettings.usbTransportEnable().get();
        if (isFromUSBOrSerial && isUSBOrSerialEnabled) {
            // The count is the number of distinct package names that offer a HiPay service type;
            // for example, two HiPay services from "p1" plus one other service give 1. A null
            // service list counts as 0, so the null list never reaches the loop in case 1.
            long count = countPackageNamesWithHiPayServices(discoverHandshakeBean.services);
            switch ((int) count) {
                // No HiPay package on the device means USB discovery is stopped.
                case 0:
                    // 如果服务中没有任何 HiPay 相关服务，停止 USB 设备搜索服务
                    USBDiscoverManager.getInstance().stopDiscover();
                    break;
                // Exactly one HiPay package: with the one-to-one parameter on (the default is
                // true), this device is remembered as the single terminal; with it off, discovery
                // simply stops.
                case 1:
                    // 如果服务中只有一个 packageName 包含 HiPay 相关服务，则开始逻辑处理
                    // "一对一 终端连接" 参数开启的情况下,需要根据参数开关 来判断是否停止扫描设备
                    if (ParameterApiManager.getBoolean("UsbOneToOne", true)) {
                        HyperTerminalDatabase.doWithRememberServiceDao(dao -> {
                            // Handles only the first HiPay service in the list; the break below
                            // ends the loop after it is remembered.
                            for (int i = 0; i < discoverHandshakeBean.services.size(); i++) {
                                DiscoverServiceInfo info = discoverHandshakeBean.services.get(i);
                                if (info.serviceType != null && Set.of(ServiceTypes.HI_PAY_SERVICES).contains(info.serviceType)) {
                                    // 获取上次记录的 RememberService
                                    RememberService lastRememberService = dao.getRememberServiceByServiceType("all");
                                    String lastSn = NullUtils.nullSafeGet(() -> lastRememberService.sn, "");
                                    // 检查 SN 是否有变化
                                    boolean snChanged = !TextUtils.isEmpty(lastSn) && !lastSn.equals(discoverHandshakeBean.sn);
                                    // When a different terminal is now connected, the old remember
                                    // record and all of that terminal's services are removed, so
                                    // only one terminal stays remembered.
                                    if (snChanged) {
                                        // 删除上次连接的客户端及服务
                                        dao.delete(lastRememberService);
                                        HyperTerminalDatabase.getInstance().terminalServiceDao().deleteTerminalBySn(lastRememberService.sn);
                                    }
                                    // 保存最新的 RememberService
                                    RememberService rememberService = new RememberService();
                                    rememberService.serviceType = "all";
                                    rememberService.sn = discoverHandshakeBean.sn;
                                    rememberService.packageName = info.packageName;
                                    rememberService.serviceId = info.serviceId;
                                    rememberService.createTime = System.currentTimeMillis();
                                    // Replaces any remembered terminal with this one under the
                                    // "all" key and strategy 2. Discovery is then stopped because
                                    // the one-to-one connection is settled.
                                    rememberService.rememberStrategy = 2;
                                    // 删除旧的记忆终端
                                    dao.deleteRememberTerminal();
                                    dao.insertOrUpdate(rememberService);
                                    // 关停 USB 设备搜索服务
                                    USBDiscoverManager.getInstance().stopDiscover();
                                    break; // 跳出循环，处理完成
                                }
                            }
                        });
                    } else {
                        // 如果"一对一 终端连接" 参数关闭的情况下,直接关闭USB设备搜索的服务
                        USBDiscoverManager.getInstance().stopDiscover();
                    }
                    break;
                // Two or more HiPay packages leave discovery running and remember nothing.
                default:
                    //多个包名
                    break;
            }
        }
    }

    /**
     * 根据解析完成的信息，返回PackageName非重复的 HiPay服务的个数
     *
     * @param discoverInfos 解析出的服务信息
     * @return packageName非重复的 HiPay服务的个数
     */
    public long countPackageNamesWithHiPayServices(List<DiscoverServiceInfo> discoverInfos) {
        // Set.of rejects duplicate or null entries in HI_PAY_SERVICES, and services with a null
        // serviceType are skipped. Null or empty input returns 0. A null packageName counts as one
        // distinct value.
        Set<String> hiPayServices = Set.of(ServiceTypes.HI_PAY_SERVICES);
        // 使用 filter 过滤出符合条件的 ServiceInfo 对象并统计
        return discoverInfos == null || discoverInfos.isEmpty() ? 0 :
                discoverInfos.stream()
                        .filter(info -> info.serviceType != null && hiPayServices.contains(info.serviceType))
                        .map(info -> info.packageName) // 映射出 packageName
                        .distinct() // 去重
                        .count(); // 统计数量
    }
}
