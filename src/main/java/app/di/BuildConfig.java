// Build constants of the app, as the Android build would generate them for the release variant.
package app.di;

public final class BuildConfig {
    public static final config.BuildType DEPLOY_PHASE = config.BuildType.Release;
    public static final server.ServerType SERVER_TYPE = server.ServerType.Dist;
}
