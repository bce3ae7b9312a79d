package io.cyvenor.tada.driver.ui.driving.drivingdetail;

/** Holds the class name used as a lazy class map key. */
public final class DrivingDetailViewModelKeys {
    /**
     * Same string as DrivingDetailViewModelKeysAlt; the lookup compares it as a plain key.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.drivingdetail.r";
}
