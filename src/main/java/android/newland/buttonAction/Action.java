/*
 * Declares the kinds of action a button can trigger, with a factory for each kind and a conversion
 * to and from a config string. As shown, every method here returns null.
 */
package android.newland.buttonAction;

public class Action {
/**
 * OPEN_APP is the only type whose factory takes an argument, a package name, which getPackageName
 * exposes.
 */
public enum Type {
NOTHING,
VOLUME_UP,
VOLUME_DOWN,
VOLUME_MUTE,
SHOW_VOLUME_SLIDER,
SCREEN_TOGGLE,
SHOW_POWER_MENU,
OPEN_APP
}
public Type getType() {
return null;
}
public String getPackageName() {
return null;
}
public static Action nothing() {
return null;
}
public static Action volumeUp() {
return null;
}
public static Action volumeDown() {
return null;
}
public static Action volumeMute() {
return null;
}
public static Action showVolumeSlider() {
return null;
}
public static Action screenToggle() {
return null;
}
public static Action showPowerMenu() {
return null;
}
public static Action openApp(String packageName) {
return null;
}
public static Action fromConfigString(String config) {
return null;
}
public String toConfigString() {
return null;
}
}
