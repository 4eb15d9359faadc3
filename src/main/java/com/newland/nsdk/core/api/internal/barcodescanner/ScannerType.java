package com.newland.nsdk.core.api.internal.barcodescanner;

/**
 * Names which camera or the hardware scanner to use. There are four fixed choices.
 */
public enum ScannerType {
    /*
     * front camera
     */
    FRONT_CAMERA,
    /*
     * back camera
     */
    BACK_CAMERA,
    /*
     * payment camera 
     */
    PAYMENT_CAMERA,
    /*
     * hardware scan 
     */
    HARDWARE_SCANNER;
}
