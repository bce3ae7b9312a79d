/*
 * Holds the same class-name string as DispatchLazyClassKeyHolder, as a separate field.
 */
package io.cyvenor.tada.driver.ui.dispatch;

public final class DispatchLazyClassKeyHolderCopy {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.dispatch.o";
}
