/*
 * Androidx Startup initializer that prepares the SDK at app start, after the Timber initializer it
 * lists as a dependency. It first settles a device identifier, then registers a receiver for
 * package install, remove and replace broadcasts. Next it installs the Android logger, initializes
 * the AIDL connection manager and starts the local service scan. Finally, on a background thread,
 * it initializes the serializer and converts one sample payment to XML so that XStream is built
 * and cached before a real request needs it.
 */
package com.selveto.nexo.scap.retailer.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.init.TimberInitializer;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.HyperTerminalAIDLConnectionManager;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.HyperTerminalInstallReceiver;
import com.selveto.nexo.scap.retailer.sdk.executors.local.LocalServiceManager;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.log.AndroidDefaultLogger;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParamMapper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * App全局初始化
 */
public class RetailerSDKInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        Timber.i("init()");
        // 设置终端识别编号
        String sn = Build.SERIAL;
        if(StringUtils.isEmpty(sn) || "unknown".equalsIgnoreCase(sn.toLowerCase())) {
            NullUtils.ifNullDo(
                    () -> SPUtils.getInstance().getString("SERIAL_NO"),
                    () -> SPUtils.getInstance().put("SERIAL_NO", UUIDUtils.uuid())
            );
            // Read back from preferences, so sn is whatever is stored under SERIAL_NO.
            sn = SPUtils.getInstance().getString("SERIAL_NO");
        }
        // RetailerManager.initRetailerManagerParam overrides this identifier only when given a
        // non-empty identification.
        DeviceIdentifierUtils.setIdentifier(sn);
        //注册广播接收器
        registerBroadcastReceiver(context);
        //设置框架日志实例,否则将采用Default例发送日志
        Logger.setLoggerInterface(new AndroidDefaultLogger());
        //初始化HyperTerminalAIDLConnectionManager
        HyperTerminalAIDLConnectionManager.getInstance().init(context);
        //启动服务扫描
        LocalServiceManager.getInstance().startScan(context);

        //预加载xstream
        ThreadManager.execute(() -> {
            //提早初始化DocumentWrapperSerializer
            DocumentWrapperSerializer.init();
            //预先构建一次支付请求的wrapper
            warmUpXStream();
        });
        // Placeholder result that carries no state.
        return new Object();
    }

    /**
     * transactionReference uses the current time in milliseconds, so each warm-up builds a
     * distinct reference.
     */
    private void warmUpXStream() {
        //DocumentWrapper<PaymentParam> 实例填充随意不代表有效性
        long now = System.currentTimeMillis();
        PaymentParam paymentParam = PaymentParam.newBuilder()
                .totalAmount("10.01")
                .transactionType(TransactionType.CRDP)
                .transactionReference(String.valueOf(now))
                .accountType(CardAccountType3Code.CDBT)
                .requestedAmount("0.01")
                .currency(ISO4217ActiveCurrency.USD)
                .gratuity("10")
                .cashback("10.00")
                .maskedPAN("123654785")
                .expiryDate("20290599")
                .postCode("123459852")
                .addressLine("testline")
                .cvv2("cvv2")
                .track1("track1")
                .track2("track2")
                .track3("track3")
                .pan("1234567890123456")
                .cashierIdentification("1234567890")
                .build();
        PaymentParamMapper mapper = new PaymentParamMapper();

        try {
            // A MapperException is printed and swallowed, so a failed warm-up ends the background
            // task without affecting startup.
            DocumentWrapper dw = mapper.param2Wrapper(paymentParam);
            dw.toXML();//通过此步骤触发XStream初始化并缓存
        } catch (MapperException e) {
            e.printStackTrace();
        }
    }

    //注册应用安装/卸载/替换广播接收者
    private void registerBroadcastReceiver(@NonNull Context context) {
        HyperTerminalInstallReceiver receiver = new HyperTerminalInstallReceiver();
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        myFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        myFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry package: URI data, so without this scheme the filter would not
        // match them.
        myFilter.addDataScheme("package");
        context.registerReceiver(receiver, myFilter);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Lists TimberInitializer so Timber is set up before the Timber.i call in create.
        List<Class<? extends Initializer<?>>> list = new ArrayList<>();
        list.add(TimberInitializer.class);
        return list;
    }
}
