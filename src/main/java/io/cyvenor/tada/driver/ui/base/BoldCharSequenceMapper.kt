package io.cyvenor.tada.driver.ui.base

import textstyle.applyBold

internal object BoldCharSequenceMapper : (CharSequence) -> CharSequence {
    override fun invoke(text: CharSequence): CharSequence = text.applyBold()
}
