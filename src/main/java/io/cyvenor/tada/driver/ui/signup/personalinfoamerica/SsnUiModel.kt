/*
 * Describes how the SSN field is drawn: visibility, label resource, length limit, value, error,
 * Android input type and edit flag.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import android.text.InputType
import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

data class SsnUiModel(
    val visible: Boolean,
    @StringRes
    val label: Int,
    val maxLength: Int?,
    val ssn: String,
    val error: String?,
    val inputType: Int,
    val editable: Boolean
) {
    companion object {
        /**
         * Starts visible, editable and empty with a numeric keyboard, with a length limit of 13.
         */
        val default = SsnUiModel(
            visible = true,
            label = R.string.driver_sign_up_ssn,
            maxLength = 13,
            ssn = "",
            error = null,
            inputType = InputType.TYPE_CLASS_NUMBER,
            editable = true
        )
    }

}
