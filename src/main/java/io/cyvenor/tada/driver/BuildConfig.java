// Build constants of the app, as the Android build would generate them for the release variant.
package io.cyvenor.tada.driver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "162.250714.1";
}
