package com.selveto.nexo.scap.sdkal.pinpad;

/**
 * The device's pinpad, as NSDKDeviceSDK.providePinpad hands it out.
 */
public interface IPinpad {
}
