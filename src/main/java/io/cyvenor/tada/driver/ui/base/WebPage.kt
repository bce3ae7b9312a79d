package io.cyvenor.tada.driver.ui.base

/**
 * A web page that the app opens in its web view, known by its address.
 */
sealed class WebPage(val url: String) {
    /**
     * The safety FAQ page, at the address built for the driver's region and language.
     */
    class SafetyUri(url: String) : WebPage(url)
}
