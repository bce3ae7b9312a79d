/*
 * Gender field state: chosen value, error text and whether it can be edited.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import io.cyvenor.tada.driver.ui.signup.personalinfo.Gender

data class GenderUiModel(
    val gender: Gender?,
    val error: String?,
    val editable: Boolean
) {
    companion object {
        /**
         * Starts with no gender, no error, editable.
         */
        val default = GenderUiModel(null, null, true)
    }
}
