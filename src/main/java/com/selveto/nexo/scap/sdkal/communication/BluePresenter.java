/*
 * Bluetooth link contract: init waits for and returns a peer, read pushes incoming chunks to a
 * callback, sendData writes, release closes.
 */
package com.selveto.nexo.scap.sdkal.communication;

import android.bluetooth.BluetoothDevice;

import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.io.IOException;

public interface BluePresenter {

    BluetoothDevice init() throws IOException;

    boolean sendData(byte[] cmdData);

    void read(FunctionVoid1<byte[]> function);

    void release();
}
