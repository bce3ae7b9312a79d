/*
 * Where the review screen was opened from, which decides whether the back or the skip button
 * shows.
 */
package io.cyvenor.tada.driver.ui.review

enum class ReviewSource {
    RIDE,
    HISTORY,
    DEEPLINK,
}
