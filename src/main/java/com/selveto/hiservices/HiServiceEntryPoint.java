/*
 * Exposes a bound service whose binder passes each incoming request (service type, service id and
 * JSON body) to HiServiceSDKManager and sends results back to the remote caller as JSON. The
 * wrapper turns each ExchangeResult into JSON for the AIDL callback and stops forwarding once a
 * result carries the end flag.
 */
package com.selveto.hiservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.selveto.hipay.core.HiServiceCallback;
import com.selveto.hipay.core.IHiServiceEntryPoint;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import timber.log.Timber;

public class HiServiceEntryPoint extends Service {
    /**
     * One static binder is shared by every bind, so all clients reach the same stub.
     */
    public static HiServiceEntryPointStub stub = new HiServiceEntryPointStub();

    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    public static class HiServiceEntryPointStub extends IHiServiceEntryPoint.Stub {
        @Override
        public void onNewHiServiceRequest(String serviceType, String serviceId, String requestJSON, HiServiceCallback iHiServiceCallback) throws RemoteException {
            Timber.d("----------Hi Service/Pay received HyperTerminal data：serviceType=" + serviceType + " serviceId=" + serviceId + " request:" + requestJSON);

            HiServiceSDKManager.getInstance().executeService(serviceType, serviceId, requestJSON, new HiServiceCallbackWrapper(iHiServiceCallback));
        }
    }

    public static class HiServiceCallbackWrapper {
        private HiServiceCallback callback;

        private HiServiceCallbackWrapper(HiServiceCallback callback) {
            this.callback = callback;
        }

        public void onResult(ExchangeResult exchangeResult) {
            if (exchangeResult == null || callback == null) return;
            String resultJSON = exchangeResult.toJSONString();
            Timber.i("return result: %s", resultJSON);
            try {
                callback.onResult(resultJSON);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // After a final result the callback is dropped, so any later result for the same
            // request is ignored by the null check above.
            if (exchangeResult.endFlag) {
                callback = null;
            }
        }
    }
}
