/*
 * Chooses one exchange platform when the class loads and hands it out through a singleton.
 * JavaExchangePlatform is the default, and the code scans ServiceLoader providers for a higher
 * priority only when the Android class android.os.RemoteException can be loaded.
 */
package com.selveto.nexo.scap.retailer.sdk.platform;

import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

import java.util.ServiceLoader;

public class ExchangePlatformFactory {

    private static final ExchangePlatformFactory exchangePlatformFactory = new ExchangePlatformFactory();
    public static final String TAG = "ExchangePlatformFactory";
    private static BaseExchangePlatform exchangePlatform;

    public static ExchangePlatformFactory getInstance() {
        return exchangePlatformFactory;
    }

    public BaseExchangePlatform getBaseExchangePlatform() {
        return exchangePlatform;
    }

    static {

        exchangePlatform = new JavaExchangePlatform();
        ServiceLoader<BaseExchangePlatform> serviceLoader = ServiceLoader.load(BaseExchangePlatform.class, ExchangePlatformFactory.class.getClassLoader());

        try {
            Class.forName("android.os.RemoteException");
            for (BaseExchangePlatform exchangePlatformAux : serviceLoader) {
                // Strictly greater wins. A provider at priority 0 never replaces the default, and
                // of two providers at 5, the first one the loader yields is kept.
                if (exchangePlatformAux.priority() > exchangePlatform.priority()) {
                    exchangePlatform = exchangePlatformAux;
                }
            }
        } catch (ClassNotFoundException e) {
            // Without Android the default stays: the Android platforms listed beside it load here too.
        }

        Logger.i(TAG, "Selected ExchangePlatform: " + exchangePlatform.getClass().getSimpleName());
    }

}
