/*
 * Receives requests from other apps over the binder data bridge and hands them into the terminal's
 * WAN message pipeline. Each call gets a fresh request id, then goes either to the pass-through
 * interceptor or to the message router as a CASP request, depending on the pass-through setting.
 * Both paths reply through a new WanRespSender tied to the caller's message id and listener.
 */
package com.selveto.hyperterminal.transport.wan.databridge;

import android.os.RemoteException;

import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.retailersdk.bridge.IDataBridge;
import com.selveto.retailersdk.bridge.IDataBridgeListener;

import timber.log.Timber;

public class DataBridgeImpl extends IDataBridge.Stub {

    public static DataBridgeImpl instance;

    /**
     * Created lazily on first call and then shared, so the service hands the same binder to every
     * client.
     */
    public static DataBridgeImpl getInstance() {
        if (instance == null) instance = new DataBridgeImpl();
        return instance;
    }

    @Override
    public void onDataArrived(String messageID, String requestData, int timeout, IDataBridgeListener listener) throws RemoteException {
        String reqeuestId = UUIDUtils.uuid();
        Timber.i("onDataArrived[%s]: %s", reqeuestId, requestData);


        // 判断是否开启直通模式
        if (TransportSettings.passThroughEnable().get()) {
            // 开启直通模式，那么交给直通模式处理
            PassThroughInterceptor.getInstance().interceptPassThroughRequest(UUIDUtils.uuid(), Channel.WAN, messageID, requestData.getBytes(), new WanRespSender(messageID, listener));
        } else {
            // Otherwise the text is routed as a CASP request under the id logged above.
            MessageRouter.getInstance().routeMessage(reqeuestId, Channel.WAN, messageID, ChannelDataType.CASP_REQ, requestData, new WanRespSender(messageID, listener));
        }

    }
}
