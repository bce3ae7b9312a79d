/*
 * Reconfigures the car model year field whenever a new length limit arrives, restricting it to
 * numeric input with whitespace filtered out.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.text.InputFilter
import android.text.InputType
import app.bank.display.MaxLengthInputFilter
import app.bank.display.WhitespaceInputFilter
import kotlinx.coroutines.flow.FlowCollector

class CarModelYearInputCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        with(activity.binding.carModelYearEdit) {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // Both filters are rebuilt on every emission, with the latest value as the length
            // argument.
            setInputFilter(arrayOf<InputFilter>(WhitespaceInputFilter(), MaxLengthInputFilter(value)))
        }
    }
}
