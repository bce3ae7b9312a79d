/*
 * Exposes a fully qualified class-name string in a public, mutable static field.
 */
package delivery.jobcard;

public final class JobCardMapLazyClassKey {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.jobcard.a";
}
