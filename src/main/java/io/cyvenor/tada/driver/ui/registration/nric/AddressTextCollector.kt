package io.cyvenor.tada.driver.ui.registration.nric

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/** Puts the residential address of the state into the field of [RegistrationNRICActivity]. */
class AddressTextCollector(private val activity: RegistrationNRICActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.residentialAddressEdit.applyOnce(value)
    }
}
