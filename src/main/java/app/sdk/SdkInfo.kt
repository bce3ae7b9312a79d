package app.sdk

/**
 * One SDK in the connect URL's user agent, written "product/platform/version".
 */
data class SdkInfo(val product: SdkProduct, val platform: SdkPlatform, val version: String) {
    override fun toString(): String = "${product.value}/${platform.value}/$version"
}
