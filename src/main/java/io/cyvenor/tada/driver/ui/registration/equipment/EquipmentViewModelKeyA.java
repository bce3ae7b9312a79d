package io.cyvenor.tada.driver.ui.registration.equipment;

public final class EquipmentViewModelKeyA {
    /**
     * Concatenates to exactly the string EquipmentViewModelKeyB holds as a literal.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.equipment" + "." + "F";
}
