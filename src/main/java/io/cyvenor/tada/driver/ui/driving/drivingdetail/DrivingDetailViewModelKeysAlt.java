package io.cyvenor.tada.driver.ui.driving.drivingdetail;

/** Holds the class name used as a lazy class map key. */
public final class DrivingDetailViewModelKeysAlt {
    /**
     * Same string as DrivingDetailViewModelKeys; change both together or lookups diverge.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.drivingdetail.r";
}
