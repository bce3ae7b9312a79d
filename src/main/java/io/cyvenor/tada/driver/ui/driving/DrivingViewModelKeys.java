package io.cyvenor.tada.driver.ui.driving;

/** Holds the class name used as a lazy class map key. */
public final class DrivingViewModelKeys {
    /**
     * Same string as DrivingViewModelKeysAlt; the lookup compares it as a plain key.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.D0";
}
