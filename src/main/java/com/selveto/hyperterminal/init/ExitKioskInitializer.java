/*
 * Starts ExitKioskService when the KioskMode parameter is true, and otherwise does nothing; create
 * returns null. It is ordered after HyperTerminalInitializer and ParameterInitializer, so the
 * parameter is read only after both have run.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.ParameterInitializer;
import com.selveto.hyperterminal.core.kiosk.ExitKioskService;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ExitKioskInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // A KioskMode that was never set reads as false, so no service is started.
        boolean isKioskOn = ParameterApiManager.getBoolean("KioskMode", false);
        Timber.d("ExitKioskInitializer isKioskOn:" + isKioskOn);
        if(isKioskOn){
            //start service
            Intent startServiceIntent = new Intent(context, ExitKioskService.class);
            context.startService(startServiceIntent);
        }
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Both dependencies run before this initializer, whatever order they are listed in.
        return Arrays.asList(HyperTerminalInitializer.class,  ParameterInitializer.class);
    }
}
