/*
 * Runs a caller's requests on Robolectric. setUp clears the library's init flag and calls Init
 * with a new activity. The sale test then reads the intent the library started and plays the
 * payment app by sending through the ResultReceiver that intent carries. It idles the main looper
 * so the listener gets its result. The last test checks that bad amounts are refused before any
 * activity starts. The shadow below makes that receiver behave as a parcelled one.
 */
package com.evvirio.app2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A caller app asks the payment app for a sale: the library starts the payment app's activity with
 * a ResultReceiver, and the payment app's answer comes back through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApexApp2AppTest.ParcelledResultReceiver.class)
public class ApexApp2AppTest {
    private Activity activity;

    /**
     * Robolectric's ResultReceiver.send calls onReceiveResult on the object it is given; a receiver
     * that came through a Parcel (as the library sends it) must call the Binder it carries, as on
     * Android.
     */
    @Implements(ResultReceiver.class)
    public static class ParcelledResultReceiver {
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            // The @Direct reflector calls the framework's own send instead of this shadow.
            // Android's send forwards to the carried binder when the receiver has no local
            // handler.
            reflector(ResultReceiverReflector.class, real).send(resultCode, resultData);
        }

        @ForType(ResultReceiver.class)
        interface ResultReceiverReflector {
            @Direct
            void send(int resultCode, Bundle resultData);
        }
    }

    @Before
    public void setUp() {
        // Init keeps its activity for the process; each test runs in a new application.
        ApexApp2App.isInit = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every later call in a test depends on Init returning OK for this fresh activity.
        assertEquals(ApexApp2App.ERROR_CODE.OK, ApexApp2App.Init(activity));
    }

    @Test
    public void saleResultComesBack() {
        // The listener is an anonymous class, so it needs an effectively final holder to hand its
        // response back to the test.
        AtomicReference<ApexApp2App.Response.Sale> result = new AtomicReference<>();
        assertEquals(ApexApp2App.ERROR_CODE.OK, ApexApp2App.Sale("TUID-1", "12.50", new ApexApp2App.Listener.Sale() {
            @Override
            public void onResult(ApexApp2App.Response.Sale response) {
                result.set(response);
            }

            @Override
            public void OnError(int ErrorCode, String ErrorMsg) {
            }
        }));

        // getNextStartedActivity removes the intent it returns, so each test sees only the
        // activities started since setUp.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("apex.smartpos.action.THIRD_PARTY_PROXY", request.getAction());
        assertEquals("apex_txn_val_mti_sale", request.getStringExtra("apex_tag_mti"));
        assertEquals("12.50", request.getStringExtra("apex_tag_amount"));
        assertEquals(activity.getPackageName(), request.getStringExtra("pkg_name"));

        // The payment app acknowledges, then answers.
        ResultReceiver receiver = request.getParcelableExtra("APEX_LIB_TAG_RECEIVER");
        receiver.send(198213, new Bundle());
        Bundle answer = new Bundle();
        answer.putString("apex_tag_mti", "apex_txn_val_mti_sale");
        answer.putBoolean("apex_tag_is_approved", true);
        answer.putString("apex_tag_amount", "12.50");
        answer.putString("apex_tag_auth_code", "123456");
        answer.putString("apex_tag_invoice", "000042");
        receiver.send(1982, answer);
        // Idling the main looper runs whatever the receiver posted there before the result is
        // read; without it, result could still be null.
        ShadowLooper.idleMainLooper();

        ApexApp2App.Response.Sale sale = result.get();
        assertTrue(sale.IsApproved);
        assertEquals("123456", sale.AuthCode);
        assertEquals("000042", sale.Invoice);
        // The answer bundle sets no card slot, yet the response reports "0".
        assertEquals("0", sale.CardSlot);
    }

    @Test
    public void invalidAmountIsRefusedBeforeThePaymentAppStarts() {
        // "12.5000" has four decimal places and "-3" is negative; both are refused and no result
        // is sent.
        assertEquals(ApexApp2App.ERROR_CODE.INVALID_AMOUNT, ApexApp2App.Cash("TUID-1", "12.5000", response -> { }));
        assertEquals(ApexApp2App.ERROR_CODE.INVALID_AMOUNT, ApexApp2App.PreAuth("TUID-1", "-3", response -> { }));
        // A null here shows that neither refused call started the payment app.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
