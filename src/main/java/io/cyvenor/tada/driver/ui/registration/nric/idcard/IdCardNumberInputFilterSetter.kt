/*
 * Rebuilds the ID card number field's input filters whenever a new maximum length is collected.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.text.InputFilter
import app.bank.display.WhitespaceInputFilter
import kotlinx.coroutines.flow.FlowCollector

class IdCardNumberInputFilterSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The whole array is replaced, so the whitespace filter goes in again beside the new
        // length cap; for example, 13 limits input to 13 characters.
        activity.binding.idCardNumberEdit.setInputFilter(
            arrayOf(
                WhitespaceInputFilter(),
                InputFilter.LengthFilter(value)
            )
        )
    }
}
