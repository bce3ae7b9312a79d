/*
 * Sends each one-shot screen event to the activity: the empty event is ignored, dismissal finishes
 * the activity, and contact and guide events go to their handlers along with the event.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<TaxiDetailEvent> {
    override suspend fun emit(value: TaxiDetailEvent) {
        when (value) {
            TaxiDetailEvent.EmptyEvent -> Unit
            TaxiDetailEvent.DismissEvent -> activity.finish()
            is TaxiDetailEvent.ContactEvent -> activity.onContactEvent(value)
            is TaxiDetailEvent.GuideEvent -> activity.onGuideEvent(value)
        }
    }
}
