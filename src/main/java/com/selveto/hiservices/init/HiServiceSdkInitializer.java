/*
 * Runs at app startup through AndroidX App Startup. It installs a customized Gson as the GsonUtils
 * delegate and initializes the document serializer. It then initializes HiServiceSDKManager with
 * the context and registers its services. dependencies names an NSDK initializer only when that
 * class can be loaded, so startup runs that one first when it exists.
 */
package com.selveto.hiservices.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selveto.hiservices.HiServiceSDKManager;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.BinaryTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.DateTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.ISODateTimeTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class HiServiceSdkInitializer implements Initializer<Object> {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // 初始化HiServiceSDK
        Timber.i("init HiServiceSdk");
        // 定制gson：不转义html特殊字符，注册ISODateTime、Date、byte[]的适配器
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder
                .disableHtmlEscaping()
                .registerTypeAdapter(ISODateTime.class, new ISODateTimeTypeAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
        ;
        BinaryTypeAdapter binaryTypeAdapter = new BinaryTypeAdapter();
        gsonBuilder.registerTypeAdapter(byte[].class, binaryTypeAdapter);
        // The delegate is installed before the SDK manager runs, so later GsonUtils calls, such as
        // the CaspDisplayRefWrapper parsers, use these adapters and the unescaped HTML setting.
        Gson gson = gsonBuilder.create();
        GsonUtils.setGsonDelegate(gson);

        DocumentWrapperSerializer.init();

        HiServiceSDKManager.getInstance().init(context);
        HiServiceSDKManager.getInstance().registerServices();
        // The returned object carries no data; only the side effects above matter.
        return new Object();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List<Class<? extends Initializer<?>>> initializers = new ArrayList<>();

        // 依赖：com.selveto.nexo.scap.sdkal.init.NSDKInitializer
        try {
            // Looked up by name so this module needs no compile-time link to NSDK; if the class is
            // absent, Class.forName throws, the failure is logged and the list is returned empty.
            Class<? extends Initializer<?>> nsdkInitializer =
                    (Class<? extends Initializer<?>>) Class.forName("com.selveto.nexo.scap.sdkal.init.NSDKInitializer");
            initializers.add(nsdkInitializer);
        } catch (Exception e) {
            Timber.i("NSDK not exists");
        }

        return initializers;
    }
}
