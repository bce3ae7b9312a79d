/*
 * Holds the same string as FullAddressLazyClassKey in its own mutable field.
 */
package delivery.jobcard;

public final class FullAddressLazyClassKeyAlt {
    public static String lazyClassKeyName = "id.A";
}
