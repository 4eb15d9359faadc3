/*
 * Extends PINEntryListener with nine slide callbacks: one per direction, plus backspace, enter,
 * number key, no-digit key and cancel.
 */
package com.newland.nsdk.core.api.internal.pinentry;

public interface RNIBPINEntryListener extends  PINEntryListener {
    void onSlidLeft();
    void onSlidRight();
    void onSlidUp();
    void onSlidDown();
    void onSlidBackSpace();
    void onSlidEnter();
    void onSlidNumberKey();
    void onSlidNoDigitKey();
    void onSlidCancel();
}
