package io.cyvenor.tada.driver.ui.delivery.warehousechooser;

/**
 * WarehouseChooserKeysAlt holds the same string; change both together.
 */
public final class WarehouseChooserKeys {
    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.warehousechooser.k";
}
