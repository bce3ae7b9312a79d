package app.sdk

/**
 * The platform an SDK runs on.
 */
enum class SdkPlatform(val value: String) {
    ANDROID("android")
}
