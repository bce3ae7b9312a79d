/*
 * Reports the feature as available by returning true on every call.
 */
package io.cyvenor.tada.driver.ui.ralvavo;

public final class RalvaVoFeatureModule {
    public static boolean provide() {
        return true;
    }
}
