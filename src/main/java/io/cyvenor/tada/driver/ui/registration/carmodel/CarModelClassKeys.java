package io.cyvenor.tada.driver.ui.registration.carmodel;

/**
 * Class name used as a lazy map key.
 */
public final class CarModelClassKeys {
    /**
     * This field is not final, so any code in the program can reassign the key.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.carmodel.e0";
}
