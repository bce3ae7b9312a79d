/*
 * Holds the same string as JobCardMapLazyClassKey in its own mutable field.
 */
package delivery.jobcard;

public final class JobCardMapLazyClassKeyAlt {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.jobcard.a";
}
