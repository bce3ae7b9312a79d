/*
 * Static, non-final key string that joins the inspection package name and "F".
 */
package io.cyvenor.tada.driver.ui.registration.inspection;

public final class InspectionViewModelKeyA {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.inspection" + "." + "F";
}
