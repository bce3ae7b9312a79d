/*
 * Holds one static method, provide(), which takes nothing and returns true.
 */
package io.cyvenor.tada.driver.ui.delivery.support;

public final class DeliverySupportModule {
    public static boolean provide() {
        return true;
    }

}
