// Stand-in for the nFilter secure keypad SDK (not served): device checks.
package com.melvivio.nfilter.util;

import android.content.Context;

/**
 * Device checks of the keypad. The stand-in knows no desktop (DeX) mode.
 */
public final class NFilterUtils {
    private static final NFilterUtils INSTANCE = new NFilterUtils();

    public static NFilterUtils getInstance() {
        return INSTANCE;
    }

    public boolean isDexMode(Context context) {
        return false;
    }
}
