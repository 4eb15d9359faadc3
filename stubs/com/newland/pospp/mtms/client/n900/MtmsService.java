/*
 * Serves management calls by writing small files under StandInSettings.dataDir. write creates the
 * parent folders and replaces the whole file. Statistics instead go through appendLine, one
 * tab-separated line per item (time, tag, plain value, instant or batch). The kiosk owner is the
 * first package of the binder caller's uid, or this app's own package when there is none. A
 * location is the newest last-known fix over all providers, enabled or not. Its address line comes
 * from the Geocoder, or is empty when none is found.
 */
package com.newland.pospp.mtms.client.n900;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.newland.pospp.mtms.client.kernel.service.aidl.IMtmsService;
import com.newland.pospp.mtms.client.kernel.service.aidl.IStatisticalDataListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.KioskModeListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.Listener;
import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationInfo;
import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;
import com.newland.pospp.mtms.client.kernel.service.aidl.TidListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal-management app's main service (action
 * native_99bill_mtms_client_service; the app is not available here). Under the data folder it
 * keeps the kiosk app (kiosk.txt), the terminal id (tid.txt), each app's payment parameters
 * (payment-parameters/PACKAGE.json) and the statistics apps send (statistics/PACKAGE.tsv); a
 * location is this device's last known one.
 */
public class MtmsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new IMtmsService.Stub() {
            @Override
            public void startKioskMode(KioskModeListener listener) throws RemoteException {
                String[] packages = getPackageManager().getPackagesForUid(Binder.getCallingUid());
                String caller = packages != null && packages.length > 0 ? packages[0] : getPackageName();
                try {
                    write("kiosk.txt", caller);
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void uploadPaymentParameter(String packageName, String paymentParameter, Listener listener) throws RemoteException {
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(paymentParameter)) {
                    listener.onError("Package name and payment parameter are required");
                    return;
                }
                try {
                    write("payment-parameters/" + packageName + ".json", paymentParameter);
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void requestLocation(String packageName, Map configs, RequestLocationListener listener) throws RemoteException {
                Location best = null;
                try {
                    LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    for (String provider : manager.getProviders(false)) {
                        Location location = manager.getLastKnownLocation(provider);
                        if (location != null && (best == null || location.getTime() > best.getTime())) {
                            best = location;
                        }
                    }
                } catch (SecurityException e) {
                    listener.onError(e.getMessage());
                    return;
                }
                if (best == null) {
                    listener.onError("No location available");
                    return;
                }
                listener.onSuccess(new RequestLocationInfo(best.getLongitude(), best.getLatitude(), best.getTime(),
                        best.getProvider(), address(best)));
            }

            @Override
            public void setTid(TidListener listener, String tid) throws RemoteException {
                if (TextUtils.isEmpty(tid)) {
                    listener.onError("TID is empty");
                    return;
                }
                try {
                    write("tid.txt", tid);
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void sendStatisticalDataWithListener(String packageName, List<StatisticalData> dataList, boolean isInstantUpload,
                                                        IStatisticalDataListener listener) throws RemoteException {
                try {
                    for (StatisticalData data : dataList) {
                        StandInSettings.appendLine(getApplicationContext(), "statistics/" + packageName + ".tsv",
                                data.getTime() + "\t" + data.getTag() + "\t" + data.getValue().toPlainString() + "\t"
                                        + (isInstantUpload ? "instant" : "batch"));
                    }
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    return;
                }
                listener.onSuccess();
            }
        };
    }

    private void write(String path, String content) throws Exception {
        File file = new File(StandInSettings.dataDir(getApplicationContext()), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private String address(Location location) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    return addresses.get(0).getAddressLine(0);
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
