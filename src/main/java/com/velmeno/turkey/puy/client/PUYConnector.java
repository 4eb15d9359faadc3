/*
 * Binds to the service for the action com.velmeno.turkey.PUYClient in the package named by
 * clientDefinition. On connect it wraps the binder as IPUY, replaces clientDefinition with the
 * JSON the service returns, and then notifies the handler. connectionStatus is shared by both
 * callbacks: it is null before any callback, true after a connect, and false after a remote
 * failure or a disconnect. ConnectService depends on clientDefinition already naming the target
 * package.
 */
package com.velmeno.turkey.puy.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.velmeno.turkey.external.messages.client.ClientDefinition;
import com.velmeno.turkey.puy.IPUY;

public class PUYConnector {

    private IPUY puyAidl;

    private IPUYConnectHandler ipuyConnectHandler;

    /**
     * ConnectService reads its client package to target the bind; once connected, it is
     * overwritten with the definition the service reports.
     */
    private ClientDefinition clientDefinition = new ClientDefinition();

    public IPUY getPuyAidl() {
        return puyAidl;
    }

    public void setIpuyConnectHandler(IPUYConnectHandler ipuyConnectHandler) {
        this.ipuyConnectHandler = ipuyConnectHandler;
    }

    public IPUYConnectHandler getIpuyConnectHandler() {
        return ipuyConnectHandler;
    }

    public void setClientDefinition(ClientDefinition clientDefinition) {
        this.clientDefinition = clientDefinition;
    }

    public ClientDefinition getClientDefinition() {
        return clientDefinition;
    }

    public PUYConnector(IPUYConnectHandler ipuyConnectHandler) {
        this.ipuyConnectHandler = ipuyConnectHandler;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The status is set before the remote call and then reset to false if that call
            // throws; in that case afterConnect is skipped, but puyAidl keeps the new proxy.
            connectionStatus = true;

            puyAidl = IPUY.Stub.asInterface(service);

            try {
                Gson gson = new Gson();
                clientDefinition = gson.fromJson(puyAidl.getClientDefination(), ClientDefinition.class);

                if(ipuyConnectHandler != null)
                    ipuyConnectHandler.afterConnect();
            } catch (RemoteException e) {
                connectionStatus = false;
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // puyAidl is not cleared here, so getPuyAidl keeps returning the last proxy after a
            // disconnect.
            connectionStatus = false;

            if(ipuyConnectHandler != null)
                ipuyConnectHandler.afterDisconnect();

        }
    };

    public void setServiceConnection(ServiceConnection serviceConnection) {
        this.serviceConnection = serviceConnection;
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    /**
     * A boxed Boolean, so it reads as null until the first connection callback runs; callers must
     * handle that.
     */
    private Boolean connectionStatus;

    public void setConnectionStatus(Boolean connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public Boolean getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * With BIND_AUTO_CREATE the service is started if it is not running; the connection callbacks
     * arrive later, so puyAidl is still unset right after this method returns.
     */
    public void ConnectService(Context context) {
        Intent intent = new Intent("com.velmeno.turkey.PUYClient");
        intent.setPackage(clientDefinition.getClientPackage());
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
