/*
 * Marks a review tag as positive or negative feedback.
 */
package io.cyvenor.tada.driver.ui.review

enum class TagPolarity {
    Positive, Negative
}
