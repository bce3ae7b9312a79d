/*
 * Unconditionally enables the inspection feature, because provide() always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.inspection;

public final class InspectionFeatureToggle {

    public static boolean provide() {
        return true;
    }
}
