package io.cyvenor.tada.driver.ui.registration.carmodel;

/**
 * Class name used as a lazy map key.
 */
public final class CarModelClassKeysCopy {
    /**
     * Holds the same string as CarModelClassKeys.lazyClassKeyName, and is likewise not final.
     */
    public static String lazyClassKeyName =
            "io.cyvenor.tada.driver.ui.registration.carmodel.e0";
}
