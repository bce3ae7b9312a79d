// Stand-in for the nFilter secure keypad SDK (not served): system-service wrapping.
package com.melvivio.nfilter.util;

/**
 * The stand-in wraps no system service: each one is handed back as it is.
 */
public final class SecurityHelper {
    private SecurityHelper() {
    }

    public static Object getWrappedSystemService(Object service, String name) {
        return service;
    }
}
