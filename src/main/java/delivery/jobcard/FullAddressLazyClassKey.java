/*
 * Exposes a class-name string in a public, non-final static field.
 */
package delivery.jobcard;

public final class FullAddressLazyClassKey {
    public static String lazyClassKeyName = "id.A";
}
