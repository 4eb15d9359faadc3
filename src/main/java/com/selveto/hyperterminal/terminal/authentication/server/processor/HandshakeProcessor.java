/*
 * Answers a peer's handshake by recording the peer in the local database and replying with this
 * device's identity, listening address, discoverable services and the peer's stored authentication
 * status. execute() first rejects an empty sn, then calls doHandle(), which refuses requests
 * carrying this device's own identifier and otherwise runs updateDb() for the LAN or P2P channel.
 * updateDb() groups three writes inside HyperTerminalDatabase.doWithTerminalServiceDao: the
 * discovered-terminal row, the channel row, and the peer's service list reconciled against the
 * request. Every helper reads the inherited request, so they serve one handshake at a time.
 */
package com.selveto.hyperterminal.terminal.authentication.server.processor;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao;
import com.selveto.hyperterminal.terminal.authentication.AuthTypeProvider;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeRequest;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeResponse;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.WifiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class HandshakeProcessor extends AbstractProcessor<HandshakeRequest, HandshakeResponse> {

    public HandshakeProcessor(HandshakeRequest data) {
        super(data);
    }

    @Override
    public HandshakeResponse execute() {
        Timber.v("start HandshakeResponse execute()");
        String sn = request.getSn();
        // The auth type is decided before any check so that the same value feeds both the response
        // and the stored DeviceAuthInfo further down.
        String authType = AuthTypeProvider.decision (request.getAuthTypes ());
        HandshakeResponse response = new HandshakeResponse ();
        // Checked before doHandle(), so a request with an empty sn writes nothing to the database.
        if(TextUtils.isEmpty (sn)) {
            response.setCode ("FAIL");
            response.setMessage ("sn is null!");
            return response;
        }
        // doHandle() returns false only when the request comes from this device itself; in that
        // case the database is left untouched.
        if(!doHandle ()){
            response.setCode ("FAIL");
            response.setMessage ("Handshake Fail!");
            return response;
        }
        String ipString = "";
        if (request.isP2p ()){
            ipString = WifiUtils.getWifiP2pIp ();

        }else {
            ipString = WifiUtils.localIP ();
        }
        response.setSn (DeviceIdentifierUtils.getIdentifier ());
        response.setModel (Build.MODEL);
        response.setTime (String.valueOf (System.currentTimeMillis ()));
        response.setP2p (request.isP2p ());
        response.setAddress (String.format ("%s:%s",ipString,TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT));
        response.setParameter ("http, tcp");
        response.setAuthType (authType);

        //add service infos
        TerminalServiceDao terminalServiceDao = HyperTerminalDatabase.getInstance().terminalServiceDao();
        // These are this device's own services, looked up by its own identifier, not the peer's
        // services that updateDb() stored.
        List<DiscoverServiceInfo> availableTerminalServiceForDiscover = terminalServiceDao.getAvailableTerminalServiceForDiscover (DeviceIdentifierUtils.getIdentifier ());
        response.setServices (availableTerminalServiceForDiscover);

        //Authentication Status
        DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
        // The record is keyed by the peer's sn. A first-time peer gets STATUS_AUTH_NONE with the
        // chosen type. While the status is still none, the stored type follows the latest
        // decision; other statuses keep their stored type, yet the response always carries the
        // current decision.
        DeviceAuthInfo deviceAuthInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn (sn);
        if(deviceAuthInfo == null ) {
            deviceAuthInfo = new DeviceAuthInfo (sn,DeviceAuthInfo.STATUS_AUTH_NONE,authType);
        }
        if(deviceAuthInfo.isNone ()){
            deviceAuthInfo.authType = authType;
        }
        HyperTerminalDatabase.getInstance().deviceAuthInfoDao().insertOrUpdate (deviceAuthInfo);
        response.setAuthType (authType);
        response.setAuthStatus (deviceAuthInfo.status);

        response.setCode ("SUCC");
        response.setMessage ("successful!");
        // The boolean passed to toJSONString is true only when the request has both a content type
        // and a protocol version.
        Timber.v ("HandshakeResponse " + response.toJSONString (!TextUtils.isEmpty(request.getContentType ()) && !TextUtils.isEmpty(request.getProtocolVersion ())));
        return  response;
    }

    /**
     * Returns false for self-originated requests. Otherwise it maps isP2p to CHANNEL_P2P or
     * CHANNEL_LAN and persists the peer before returning true.
     */
    private boolean doHandle() {
         if(TextUtils.equals(request.getSn (), DeviceIdentifierUtils.getIdentifier ())){
             Timber.i("request/response from self, ignored!");
             return false;
         }
         int channel = TerminalChannel.CHANNEL_LAN;
         if(request.isP2p ()){
             channel = TerminalChannel.CHANNEL_P2P;
         }

         updateDb(channel);
         return true;
    }


    /**
     * synchronized locks only this processor instance, so it serializes calls on the same object,
     * not across processors. Example reconciliation: stored {A, B} and incoming {B, C} delete A,
     * insert C and leave B as it is.
     */
    private synchronized void updateDb(int channel) {
        HyperTerminalDatabase.doWithTerminalServiceDao (terminalServiceDao -> {
            updateDiscoveredTerminal ();
            updateTerminalChannel (channel);

            // update services
            List<DiscoverServiceInfo> serviceInfos = request.getServices ();
            List<TerminalService> comingServices;
            if (serviceInfos != null){
                comingServices = serviceInfos.stream ().map (DiscoverServiceInfo::toTerminalService).collect (Collectors.toList ());
            } else{
                comingServices = new ArrayList<> ();
            }
            // Matching below uses isSameService, which compares sn plus four service fields, so a
            // change in any one field counts as a deletion plus an insertion.
            List<TerminalService> storedServices = terminalServiceDao.getAllTerminalServiceBySn (request.getSn ());

            Timber.v ("[%s] stored services: %s", request.getSn (),
                    Arrays.toString (storedServices.stream ().map (ts -> ts.serviceType + ", " + ts.packageName + ", " + ts.serviceTypeName + ", " + ts.serviceId).toArray (String[]::new))
                    );
            // delete not exist services
            if (!storedServices.isEmpty ()){
                // Stored services that no incoming service matches are removed. When the request
                // lists no services, comingServices is empty and every stored service for this sn
                // is deleted.
                terminalServiceDao.delete (storedServices.stream ().filter (existService -> comingServices.stream ().noneMatch (comingService -> isSameService(existService, comingService))).toArray (TerminalService[]::new));
            }

            if (!comingServices.isEmpty ()){
                // Only incoming services without a stored match become rows. Null fields are
                // turned into empty strings, each row is enabled, and both timestamps are set to
                // the local clock.
                TerminalService[] newArray = comingServices.stream ().filter (comingService -> storedServices.stream ().noneMatch (existService -> isSameService(existService, comingService)))
                        .map (comingService -> {
                            TerminalService terminalService = new TerminalService();
                            terminalService.sn = StringUtils.null2Length0 (request.getSn ());
                            terminalService.serviceType = StringUtils.null2Length0 (comingService.serviceType);
                            terminalService.packageName = StringUtils.null2Length0 (comingService.packageName);
                            terminalService.serviceTypeName = StringUtils.null2Length0 (comingService.serviceTypeName);
                            terminalService.serviceId = StringUtils.null2Length0 (comingService.serviceId);
                            terminalService.isEnabled = 1;
                            terminalService.createTime = System.currentTimeMillis ();
                            terminalService.updateTime = System.currentTimeMillis ();
                            // The category is derived from the normalized serviceType, so a null
                            // type is classified as an empty string.
                            terminalService.serviceCategory = ServiceCategoryUtils.getServiceCategory (StringUtils.null2Length0 (comingService.serviceType));
                            return terminalService;
                        }).toArray (TerminalService[]::new);
                // 批量插入新服务
                terminalServiceDao.insert (newArray);
            }
            // Runs whether or not anything changed, refreshing the time on the peer's service rows
            // on every handshake.
            terminalServiceDao.refreshTimeForTerminal (request.getSn (), System.currentTimeMillis ());
        });
    }

    /**
     * Keeps one row per (sn, channel). An existing row is reused, its address is replaced only
     * when it differs, and the parameter, last discover time and failCount (reset to 0) are
     * refreshed on every handshake.
     */
    private void updateTerminalChannel(int channel) {
        TerminalChannelDao terminalChannelDao = HyperTerminalDatabase.getInstance().terminalChannelDao ();
        TerminalChannel newTerminalChannel;
        TerminalChannel terminalChannel = terminalChannelDao.getTerminalChannelBySnAndChannel(request.getSn (),channel);

        newTerminalChannel = terminalChannel == null ? newTerminalChannel(channel) : terminalChannel;
        if(!request.getAddress ().equals (newTerminalChannel.address)){
            Timber.i ("%s address changed from %s to %s",request.getSn (),newTerminalChannel.address,request.getAddress ());
            newTerminalChannel.address = request.getAddress ();
        }
        newTerminalChannel.parameter = request.getParameter ();
        newTerminalChannel.lastDiscoverTime = System.currentTimeMillis ();
        newTerminalChannel.failCount = 0;
        terminalChannelDao.insertOrUpdate (newTerminalChannel);
    }

    /**
     * Builds an enabled channel row from the request. Both discover times come from the peer's own
     * time string, whereas later updates use the local clock. A time that isn't a decimal long
     * makes Long.valueOf throw NumberFormatException.
     */
    public TerminalChannel newTerminalChannel(int channel){
        TerminalChannel  terminalChannel = new TerminalChannel();
        terminalChannel.sn = request.getSn ();
        terminalChannel.channel =  channel;
        terminalChannel.address = request.getAddress ();
        terminalChannel.parameter = request.getParameter ();
        terminalChannel.status = TerminalChannel.STATUS_ENABLE;
        terminalChannel.firstDiscoverTime = Long.valueOf (request.getTime ());
        terminalChannel.lastDiscoverTime = terminalChannel.firstDiscoverTime;
        return terminalChannel;
    }

    /**
     * Creates the row on first sight, then on every call refreshes the last discover time and
     * isPeripheral from the request, and resets isCommunicationDevice to 0.
     */
    private void updateDiscoveredTerminal() {
        if(!TextUtils.isEmpty (request.getSn ())){
            DiscoveredTerminalDao discoveredTerminalDao = HyperTerminalDatabase.getInstance().discoveredTerminalDao();
            DiscoveredTerminal discoveredTerminal = discoveredTerminalDao.getDiscoveredTerminalBySn (request.getSn ());
            Timber.v ("[%s] stored terminal info: %s", request.getSn (), discoveredTerminal == null? "null" : discoveredTerminal.toString ());
            if(discoveredTerminal == null ){
                discoveredTerminal = newDiscoverTerminal();
            }
            discoveredTerminal.lastDiscoverTime = System.currentTimeMillis ();
            discoveredTerminal.isPeripheral = request.isPeripheral () ? 1 : 0;
            discoveredTerminal.isCommunicationDevice = 0;
            Timber.v ("------------------discoveredTerminal:%s", GsonUtils.toJson (discoveredTerminal));
            discoveredTerminalDao.insertOrUpdate (discoveredTerminal);
        }
    }

    /**
     * The model and first discover time are only set here, so later handshakes don't change them
     * for a known terminal.
     */
    private DiscoveredTerminal newDiscoverTerminal() {
        DiscoveredTerminal discoveredTerminal = new DiscoveredTerminal ();
        discoveredTerminal.sn = request.getSn ();
        discoveredTerminal.model = request.getModel ();
        discoveredTerminal.status = 1;
        discoveredTerminal.firstDiscoverTime = Long.valueOf (request.getTime ());
        discoveredTerminal.lastDiscoverTime = discoveredTerminal.firstDiscoverTime;
        discoveredTerminal.isPeripheral = 0;
        discoveredTerminal.isCommunicationDevice = 0;
        return discoveredTerminal;
    }

    /**
     * Services match only when all five of sn, serviceType, serviceTypeName, packageName and
     * serviceId are equal.
     */
    private boolean isSameService(TerminalService s1, TerminalService s2){
        return StringUtils.equals(s1.sn, s2.sn) && StringUtils.equals(s1.serviceType, s2.serviceType) && StringUtils.equals(s1.serviceTypeName, s2.serviceTypeName)
                && StringUtils.equals(s1.packageName, s2.packageName) && StringUtils.equals(s1.serviceId, s2.serviceId);
    }
}
