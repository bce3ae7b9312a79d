package io.cyvenor.tada.driver.ui.registration.nric

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** Shows or hides the residential address field of [RegistrationNRICActivity]. */
class ResidentialVisibilityCollector(private val activity: RegistrationNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.residentialAddressEdit.visibility = if (value) View.VISIBLE else View.GONE
    }
}
