/*
 * Stand-in for the device firmware's android.newland.os.NlBuild (Newland build information),
 * which only Newland terminals carry: written from its callers in this tree.
 */
package android.newland.os;

import java.lang.reflect.Method;

/**
 * Build information of the terminal, read from the system properties.
 */
public class NlBuild {

    public static class VERSION {
        /**
         * The terminal's hardware configuration code (system property
         * ro.build.version.nl_hardware_config); "" on a machine that has none.
         */
        public static final String NL_HARDWARE_CONFIG = getString("ro.build.version.nl_hardware_config");
    }

    private static String getString(String property) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, property, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
