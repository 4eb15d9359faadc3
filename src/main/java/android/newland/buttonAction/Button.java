/*
 * Enumerates two volume keys as the constants VolumeUp and VolumeDown.
 */
package android.newland.buttonAction;

public enum Button {
VolumeUp,
VolumeDown
}
