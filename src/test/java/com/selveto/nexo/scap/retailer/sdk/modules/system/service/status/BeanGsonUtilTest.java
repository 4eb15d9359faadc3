package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** A reply's Date and byte[] fields survive the SDK's JSON. */
@RunWith(RobolectricTestRunner.class)
public class BeanGsonUtilTest {

    @Test
    public void dateAndBytesRoundTrip() {
        PaymentResult result = new PaymentResult();
        Date when = new Date(1700000000123L);
        result.setTransactionDateTime(when);
        result.setIccRelatedData(new byte[]{(byte) 0x9F, 0x26, 0x00, (byte) 0xFF});
        ExchangeResult<PaymentResult> exchangeResult = new ExchangeResult<>(result);

        String json = BeanGsonUtil.toJson(exchangeResult);
        ExchangeResult<PaymentResult> back = BeanGsonUtil.fromJson(json,
                TypeToken.getParameterized(ExchangeResult.class, PaymentResult.class).getType());

        assertEquals(when, back.getResponse().getTransactionDateTime());
        assertArrayEquals(result.getIccRelatedData(), back.getResponse().getIccRelatedData());
    }
}
