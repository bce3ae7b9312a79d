/*
 * Maps numeric cancel reason codes to enum constants, some with a string resource for display
 * text.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import androidx.annotation.StringRes
import com.prisania.easiway.ewsharedlibrary.R

@Suppress("unused")
enum class CancelReasonType(
    val value: Int,
    @StringRes val message: Int? = null
) {
    OTHERS(999, R.string.cancel_reason_others_hint),
    RIDER_NO_SHOW(6, R.string.cancel_reason_rider_no_show),
    AD_IGNORE(11),
    MDD_IGNORE(501),
    FAKE_LOCATION_DETECTED(502),
    DEPOSIT_REQUEST_REJECTED(104);

    companion object {
        /**
         * Built once from every constant and keyed by code.
         */
        private val map: Map<Int, CancelReasonType> = values().associateBy { it.value }
        /**
         * Returns null for any code without a constant, e.g. fromValue(7).
         */
        fun fromValue(value: Int) = map[value]
    }
}
