/*
 * Registers the CASP XML converters and then warms up XStream on a background thread during app
 * startup. The warm-up builds a sample payment parameter set, maps it to a document wrapper and
 * serialises it to XML, then throws the result away. Timber's initializer runs first. create
 * returns a placeholder object at once, without waiting for the background work to finish.
 */
package com.selveto.hyperterminal.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.nexo.base.init.TimberInitializer;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParamMapper;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CaspXStreamInitializer implements Initializer<Object> {


    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        Timber.i("init CaspExecutor");
        // Both steps run in one task in this order, so the serializer is initialised before
        // warmUpXStream converts its first document.
        ThreadManager.execute(() -> {
            //注册xml转换器消息
            DocumentWrapperSerializer.init();
            warmUpXStream();
        });
        return new Object();
    }

    /**
     * 启动父线程的时候提前加载xstream
     */
    private void warmUpXStream() {
        // The clock reading doubles as the transaction reference: a reading of 123456 gives the
        // reference "123456".
        long currentTimeMillis = System.currentTimeMillis();
        PaymentParam paymentParam =
                PaymentParam.newBuilder()
                        .totalAmount("10.01")
                        .transactionType(TransactionType.CRDP)
                        .transactionReference(String.valueOf(currentTimeMillis))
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

        PaymentParamMapper paymentParamMapper = new PaymentParamMapper();

        try {
            // Mapping and then calling toXML runs the whole parameter-to-XML path once; the
            // returned XML is not kept.
            DocumentWrapper documentWrapper = paymentParamMapper.param2Wrapper(paymentParam);
            documentWrapper.toXML();
        } catch (MapperException e) {
            // A MapperException is printed and swallowed, so a failed warm-up does not stop the
            // rest of startup.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Timber is set up first so the log call at the start of create has logging in place.
        return Collections.singletonList(TimberInitializer.class);
    }
}
