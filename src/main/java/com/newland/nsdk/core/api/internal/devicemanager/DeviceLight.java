package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * Device light enum class
 */
public enum DeviceLight {
    /**
     * MAG_STRIPE is the only light defined, so values() returns a single element.
     */
    MAG_STRIPE
}
