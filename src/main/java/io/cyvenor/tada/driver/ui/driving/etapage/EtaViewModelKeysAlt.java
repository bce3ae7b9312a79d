package io.cyvenor.tada.driver.ui.driving.etapage;

/** Holds the class name used as a lazy class map key. */
public final class EtaViewModelKeysAlt {
    /**
     * Same string as EtaViewModelKeys; change both together or lookups diverge.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.etapage.p";
}
