/*
 * USB channel: connect with a pid string, open, write a buffer slice, start reading, release.
 */
package com.selveto.nexo.scap.sdkal.communication;

public interface UsbPresenter {

    void connect(String pid);
    boolean open();
    void release();
    void write(byte[] bytes, int byteOffset, int byteCount);
    void startRead();

}
