/*
 * Holds one static method, provide(), which takes nothing and returns true.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser;

public final class WarehouseChooserModule {
    public static boolean provide() {
        return true;
    }

}
