package io.cyvenor.tada.driver.ui.registration.carmodel

import app.bank.display.RegexInputFilter
import kotlinx.coroutines.flow.FlowCollector

/**
 * For a driver of the Singapore format the typed maker and model are kept to capital letters,
 * digits and spaces (and hyphens in the model); otherwise the filters are removed.
 */
class SgDriverTypeCoroutineSpy(
    private val activity: RegistrationCarModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = with(activity.binding) {
        if (value) {
            carMakerET.setInputFilter(arrayOf(RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespace()) { it.uppercase() }))
            carModelET.setInputFilter(arrayOf(RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespaceAndHyphen()) { it.uppercase() }))
        } else {
            carMakerET.clearInputFilter()
            carModelET.clearInputFilter()
        }
    }
}
