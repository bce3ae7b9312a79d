/*
 * Pairs a cancel-reason type code with text; isItOthers tests the OTHERS code.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import androidx.annotation.Keep

@Keep
data class CancelReasonItem (
    val type: Int,
    val text: String
) {

    fun isItOthers(): Boolean {
        return type == CancelReasonType.OTHERS.value
    }
}
