package io.cyvenor.tada.driver.ui.registration.equipment;

public final class EquipmentFeatureToggle {

    /**
     * Always returns true; no input or state makes it false.
     */
    public static boolean provide() {
        return true;
    }
}
