package io.cyvenor.tada.driver.ui.welretor.location.search;

/**
 * Holds the same name as LocationSearchClassKeysHolder, so the two values must change together.
 */
public final class LocationSearchClassKeys {
    // Name of the class that is looked up lazily
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.welretor.location.search.D";
}
