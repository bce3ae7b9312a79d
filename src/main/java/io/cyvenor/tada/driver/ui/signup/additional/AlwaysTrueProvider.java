/*
 * Supplies a constant: provide() returns true on every call and holds no state.
 */
package io.cyvenor.tada.driver.ui.signup.additional;

public final class AlwaysTrueProvider {
    public static boolean provide() {
        return true;
    }
}
