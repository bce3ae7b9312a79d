/*
 * Three-value enum listing the separator characters a date field can use.
 */
package io.cyvenor.tada.driver.ui.registration

enum class DateSeparator {
    Hyphen,
    Dot,
    Slash,
}
