package app.sdk

/**
 * The products whose SDK version the connect URL reports.
 */
enum class SdkProduct(val value: String) {
    CHAT("chat"),
    UIKIT_CHAT("uikit-chat")
}
