/*
 * Holds the same string as JobCardLazyClassKey in its own mutable field.
 */
package delivery.jobcard;

public final class JobCardLazyClassKeyAlt {
    public static String lazyClassKeyName = "id.g";
}
