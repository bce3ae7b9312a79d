/*
 * Sealed, Parcelable FAQ kinds, so one can be passed through saved state; FaqCategory groups
 * three, and TotalReserves sits beside it.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface FaqType : Parcelable {
    sealed interface FaqCategory : FaqType {
        @Parcelize
        data object NetEarnings : FaqCategory

        @Parcelize
        data object CpfReserves : FaqCategory

        @Parcelize
        data object CpfGuideline : FaqCategory
    }
}
