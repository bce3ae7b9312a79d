package io.cyvenor.tada.driver.ui.registration.equipment;

public final class EquipmentViewModelKeyB {
    /**
     * Literal form of the name EquipmentViewModelKeyA builds by concatenation.
     */
    public static String lazyClassKeyName =
            "io.cyvenor.tada.driver.ui.registration.equipment.F";
}
