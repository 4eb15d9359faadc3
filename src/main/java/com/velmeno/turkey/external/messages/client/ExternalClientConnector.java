/*
 * Binds to an external client app's service, pulls its setup status and definition over AIDL, and
 * notifies an IConnectHandler once the client is ready. ConnectService targets the package stored
 * in clientDefinition, so that package must be set before binding. The connection callback then
 * fills connectionStatus and may replace clientDefinition entirely.
 */
package com.velmeno.turkey.external.messages.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.velmeno.turkey.external.IExternalApp;

public class ExternalClientConnector {

    private IConnectHandler iConnectHandler;
    private ClientDefinition clientDefinition = new ClientDefinition();

    public void setIConnectHandler(IConnectHandler iConnectHandler) {
        this.iConnectHandler = iConnectHandler;
    }

    public IConnectHandler getIConnectHandler() {
        return iConnectHandler;
    }

    public void setClientDefinition(ClientDefinition clientDefinition) {
        this.clientDefinition = clientDefinition;
    }

    public ClientDefinition getClientDefinition() {
        return clientDefinition;
    }

    private IExternalApp managerAidl;

    public ExternalClientConnector(IConnectHandler connectHandler) {
        this.iConnectHandler = connectHandler;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            connectionStatus = true;
            managerAidl = IExternalApp.Stub.asInterface(iBinder);
            try {
                // Status is stored first so callers can see the client's setup state even when it
                // is not ready and no definition is fetched.
                clientDefinition.setClientSetupStatus(managerAidl.getParameterStatus());
                if (clientDefinition.getClientSetupStatus() == true) {
                    String result = managerAidl.getClientDefination();
                    // Replaces the whole definition with the client's JSON, including package and
                    // status, so values set earlier on the old object are lost.
                    clientDefinition = new Gson().fromJson(result, ClientDefinition.class);
                    // afterConnect fires only for a client whose setup status is true; a client
                    // that is not ready stays bound without any callback.
                    iConnectHandler.afterConnect();
                }
            } catch (RemoteException e) {
                connectionStatus = false;
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connectionStatus = false;
        }
    };

    public void setServiceConnection(ServiceConnection serviceConnection) {
        this.serviceConnection = serviceConnection;
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    /**
     * Stays null until a callback or setConnectionStatus assigns it.
     */
    private Boolean connectionStatus;

    public void setConnectionStatus(Boolean connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public Boolean getConnectionStatus() {
        return connectionStatus;
    }

    public void ConnectService(Context context) {
        // An implicit intent limited by setPackage to the client's package; BIND_AUTO_CREATE
        // starts the service if needed.
        Intent intent = new Intent("com.velmeno.turkey.ManagerClient");
        intent.setPackage(clientDefinition.getClientPackage());
        context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public IExternalApp getManagerAidl() {
        return managerAidl;
    }

}
