/*
 * Exposes applyBold as a function object for CharSequence-to-CharSequence formatter parameters.
 */
package io.cyvenor.tada.driver.ui.driving

import app.ui.applyBold

internal object BoldPriceFormatter : (CharSequence) -> CharSequence {
    override fun invoke(value: CharSequence): CharSequence = value.applyBold()
}
