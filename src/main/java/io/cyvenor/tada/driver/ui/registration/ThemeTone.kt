/*
 * Names two color tones, White and Gray.
 */
package io.cyvenor.tada.driver.ui.registration

enum class ThemeTone {
    White,
    Gray
}
