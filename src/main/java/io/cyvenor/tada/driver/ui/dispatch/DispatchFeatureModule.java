/*
 * Reports the feature as available by returning true on every call.
 */
package io.cyvenor.tada.driver.ui.dispatch;

public final class DispatchFeatureModule {
    public static boolean provide() {
        return true;
    }
}
