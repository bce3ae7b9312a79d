package io.cyvenor.tada.driver.ui.delivery.warehousechooser;

/**
 * Holds the same key as WarehouseChooserKeys; keep the two equal.
 */
public final class WarehouseChooserKeysAlt {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.warehousechooser.k";
}
