/*
 * Function object that returns the given text with applyBold applied to it.
 */
package io.cyvenor.tada.driver.ui.base

import app.ui.applyBold

internal object BoldCharSequenceMapper : (CharSequence) -> CharSequence {
    override fun invoke(text: CharSequence): CharSequence = text.applyBold()
}
