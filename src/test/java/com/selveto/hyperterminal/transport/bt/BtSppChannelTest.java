/*
 * Runs the Bluetooth SPP channel end to end under Robolectric. The test grants the connect
 * permission, starts the rig, turns the manager's adapter on and enables the BtTransportEnable
 * setting. It then polls until the manager's server thread has opened its listening socket. A
 * simulated device connects to that socket, a framed payment request is fed into the socket's
 * input, and the framed answer is read back from its output. tearDown switches the setting off, so
 * each test begins with Bluetooth transport disabled.
 */
package com.selveto.hyperterminal.transport.bt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.selveto.hyperterminal.transport.Frames;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BtSppChannelTest {

    @After
    public void tearDown() {
        TransportTestRig.set(TransportSettings.btTransportEnable(), "BtTransportEnable", false);
    }

    /** A cash register connects over Bluetooth SPP, sends a framed payment and gets the payment app's framed answer. */
    @Test
    public void framedRequestOverSppIsAnswered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        TransportTestRig.start();
        // Bluetooth is on (the radio the manager holds).
        BluetoothAdapter radio = ReflectionHelpers.getField(BluetoothSPPManager.getInstance(), "bluetoothAdapter");
        shadowOf(radio).setEnabled(true);
        TransportTestRig.set(TransportSettings.btTransportEnable(), "BtTransportEnable", true);
        // The SPP server socket the terminal listens on (Robolectric hands connections to it).
        TransportTestRig.await("SPP server", () -> serverSocket() != null);
        // Robolectric returns the terminal side's socket for this device. Its shadow exposes an
        // input feeder and an output sink for the test.
        BluetoothSocket socket = shadowOf(serverSocket()).deviceConnected(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"));

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        shadowOf(socket).getInputStreamFeeder().write(Frames.frame(request.toJSONSting()));
        // The answer is decoded by Frames.read from the bytes the terminal wrote to the socket's
        // output sink, inside call under the label "framed answer".
        TransportTestRig.assertPaid(request, TransportTestRig.call("framed answer",
                () -> TransportTestRig.finalAnswer(() -> Frames.read(shadowOf(socket).getOutputStreamSink()))));
    }

    /**
     * Reads two private fields by reflection: the manager's serverThread, then that thread's
     * serverSocket. It returns null while no server thread exists, so await can poll it safely
     * before the thread is up.
     */
    private static BluetoothServerSocket serverSocket() {
        Object serverThread = ReflectionHelpers.getField(BluetoothSPPManager.getInstance(), "serverThread");
        return serverThread == null ? null : ReflectionHelpers.getField(serverThread, "serverSocket");
    }
}
