package io.cyvenor.tada.driver.ui.welretor.location.map;

/**
 * Holds the same name as LocationMapClassKeysHolder, so the two values must change together.
 */
public final class LocationMapClassKeys {
    // Name of the class that is looked up lazily
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.welretor.location.map.p";
}
