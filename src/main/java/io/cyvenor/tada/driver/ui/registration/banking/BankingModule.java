/*
 * Holds one static provide method, which always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.banking;

public final class BankingModule {
    public static boolean provide() {
        return true;
    }
}
