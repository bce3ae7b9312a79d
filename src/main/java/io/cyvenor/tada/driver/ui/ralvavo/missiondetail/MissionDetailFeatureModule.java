/*
 * Reports the feature as available by returning true on every call.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

public final class MissionDetailFeatureModule {
    public static boolean provide() {
        return true;
    }
}
