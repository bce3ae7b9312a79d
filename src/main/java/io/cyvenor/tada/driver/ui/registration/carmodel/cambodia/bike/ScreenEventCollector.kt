package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

/** Adds the guide or the contact line to the description layout; the other states add nothing. */
class ScreenEventCollector(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<CarSearchEvent> {
    override suspend fun emit(value: CarSearchEvent) {
        when (value) {
            is CarSearchEvent.Guide -> activity.showDocumentGuide(value)
            is CarSearchEvent.Contact -> activity.showContactDescription(value)
            CarSearchEvent.Dismiss, CarSearchEvent.Confirm -> Unit
        }
    }
}
