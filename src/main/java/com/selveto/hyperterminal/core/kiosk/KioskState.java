/*
 * Process-wide flag that KioskActivity clears on creation and sets on deliberate exits.
 */
package com.selveto.hyperterminal.core.kiosk;

public class KioskState {
    public static boolean exitByUser = false;
}
