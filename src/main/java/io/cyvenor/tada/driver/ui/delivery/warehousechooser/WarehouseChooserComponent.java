/*
 * Declares the entry point that WarehouseChooserBaseActivity.injectOnce calls to inject a
 * WarehouseChooserActivity.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser;

public interface WarehouseChooserComponent {
    void injectWarehouseChooserActivity(WarehouseChooserActivity activity);
}
