package io.cyvenor.tada.driver.ui.driving;

/** Holds the class name used as a lazy class map key. */
public final class DrivingViewModelKeysAlt {
    /**
     * Same string as DrivingViewModelKeys; change both together or lookups diverge.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.D0";
}
