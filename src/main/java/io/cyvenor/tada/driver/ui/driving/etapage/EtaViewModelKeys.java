package io.cyvenor.tada.driver.ui.driving.etapage;

/** Holds the class name used as a lazy class map key. */
public final class EtaViewModelKeys {
    /**
     * Same string as EtaViewModelKeysAlt; the lookup compares it as a plain key.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.driving.etapage.p";
}
