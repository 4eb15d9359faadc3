package com.velmeno.turkey;

/*
 * Stand-in for the payment apps the velmeno client library binds: a client (bank) app's service
 * (action "com.velmeno.turkey.ManagerClient", IExternalApp) and the PUY app's service (action
 * "com.velmeno.turkey.PUYClient", IPUY). Each answers with the ClientDefinition JSON kept in the
 * file named by the system property "velmeno.client.definition" (client app) or
 * "velmeno.puy.definition" (PUY app); with no such file there is no definition (null) and the
 * client app reports its parameters as not set up.
 */

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.velmeno.turkey.external.IExternalApp;
import com.velmeno.turkey.external.messages.client.ClientDefinition;
import com.velmeno.turkey.puy.IPUY;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ClientAppService extends Service {

    private static String readDefinition(String property) {
        String path = System.getProperty(property);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private final IExternalApp.Stub clientApp = new IExternalApp.Stub() {
        @Override
        public boolean getParameterStatus() {
            String json = readDefinition("velmeno.client.definition");
            if (json == null) {
                return false;
            }
            ClientDefinition definition = new Gson().fromJson(json, ClientDefinition.class);
            return definition != null && Boolean.TRUE.equals(definition.getClientSetupStatus());
        }

        @Override
        public String getClientDefination() {
            return readDefinition("velmeno.client.definition");
        }
    };

    private final IPUY.Stub puyApp = new IPUY.Stub() {
        @Override
        public String getClientDefination() {
            return readDefinition("velmeno.puy.definition");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return "com.velmeno.turkey.PUYClient".equals(intent.getAction()) ? puyApp : clientApp;
    }
}
