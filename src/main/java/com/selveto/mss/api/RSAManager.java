/*
 * Keeps the app's RSA key pair. generateRSAKeyPlain makes a 2048-bit pair in memory,
 * writeToPrivateKeyFile saves its private key under the apps_info folder, and getPrivateKey later
 * reads the key back from that file. The public key comes only from memory, so it is null until a
 * pair has been generated in this process.
 */
package com.selveto.mss.api;

import com.selveto.mss.api.utils.FileUtils;
import com.selveto.mss.api.utils.RSAUtils;

import java.io.File;
import java.util.Map;

class RSAManager {

    public static final String APP_PRIVATE_KEY = "appPrivateKey";
    private static RSAManager instance;

    private Map<String, String> rsaMap;

    public static RSAManager getInstance() {
        if (instance == null) {
            synchronized (RSAManager.class) {
                if (instance == null) {
                    instance = new RSAManager();
                }
            }
        }
        return instance;
    }

    private RSAManager() {

    }

    public void generateRSAKeyPlain() {
        rsaMap = RSAUtils.generateRSAKeyPlain(2048);
    }

    // Check if the RSA private key file exists
    public boolean isExistPrivateKey() {
        try {
            File file = new File(PathConst.APPS_INFO_PATH + "/" + APP_PRIVATE_KEY);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Must follow generateRSAKeyPlain, because rsaMap is null until then.
     */
    public void writeToPrivateKeyFile() {
        FileUtils.writeObject(APP_PRIVATE_KEY, rsaMap.get("privateKey"), PathConst.APPS_INFO_PATH);
    }

    public void deletePrivateKeyFile() {
        File file = new File(PathConst.APPS_INFO_PATH + "/" + APP_PRIVATE_KEY);
        if (file.exists()) {
            file.delete();
        }
    }


    public String getPublicKey() {
        if (rsaMap == null) {
            return null;
        }
        return rsaMap.get("publicKey");
    }

    /**
     * Returns null when the key file is missing; otherwise returns the stored object cast to
     * String.
     */
    public String getPrivateKey() {
        if (!isExistPrivateKey()) {
            return null;
        }
        return (String) FileUtils.readObject(PathConst.APPS_INFO_PATH, APP_PRIVATE_KEY);
    }

}
