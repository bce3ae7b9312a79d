/*
 * Holds a class-name string for this package, equal to the copy holder.
 */
package io.cyvenor.tada.driver.ui.dispatch;

public final class DispatchLazyClassKeyHolder {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.dispatch.o";
}
