/*
 * Holds one static method, provide, which always returns true.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm;

public final class OrderResultConfirmFlagProvider {
    public static boolean provide() {
        return true;
    }
}
