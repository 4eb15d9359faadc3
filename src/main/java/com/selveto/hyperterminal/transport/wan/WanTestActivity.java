/*
 * Test screen that sends one fixed payment to a WAN reader and then polls that payment's result.
 * The reader id comes from the "target" intent extra. Each click builds a 10.23 USD payment whose
 * reference is the current time, so every click sends a new reference. Both the send result and
 * each poll result are only logged.
 */
package com.selveto.hyperterminal.transport.wan;

import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.nexo.base.ui.BaseActivity;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.hyperterminal.core.databinding.ActivityWanTestBinding;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParamMapper;

import timber.log.Timber;

public class WanTestActivity extends BaseActivity<ActivityWanTestBinding> {
    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // When the extra is absent readerId is null, and string concatenation then puts the text
        // "null" into the request URL.
        String readerId = getIntent().getStringExtra("target");
        binding.btnPayment.setOnClickListener(v -> {
            try {
                PaymentParam param = PaymentParam.newBuilder()
                        .totalAmount("10.23")
                        .currency(ISO4217ActiveCurrency.USD)
                        .transactionType(TransactionType.CRDP)
                        .transactionReference(String.valueOf(System.currentTimeMillis()))
                        .build();
                DocumentWrapper documentWrapper = new PaymentParamMapper().param2Wrapper(param);
                // Polling starts inside the send callback, so it begins after any send outcome,
                // including RESULT_SEND_FAILED.
                WanChannelManager.getInstance().initiateTransactionRequest(documentWrapper, readerId, result -> {
                    Timber.i("send request result: %s", GsonUtils.toJson(result));
                    WanChannelManager.getInstance().inquiryTransactionResult(
                            documentWrapper.getHeader().exchangeIdentification, inquiryResult -> {
                                Timber.i("Inquiry result: %s", GsonUtils.toJson(inquiryResult));
                            });
                });
            } catch (MapperException e) {
                e.printStackTrace();
            }
        });
    }
}
