/*
 * Holds the same key string as InspectionViewModelKeyA, without concatenation.
 */
package io.cyvenor.tada.driver.ui.registration.inspection;

public final class InspectionViewModelKeyB {
    public static String lazyClassKeyName =
            "io.cyvenor.tada.driver.ui.registration.inspection.F";
}
