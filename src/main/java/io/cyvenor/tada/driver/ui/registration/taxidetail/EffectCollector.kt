package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * EmptyEvent triggers nothing; every other event maps to exactly one activity call.
 */
internal class EffectCollector<T>(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<TaxiDetailEvent> {
    override suspend fun emit(value: TaxiDetailEvent) {
        when (value) {
            TaxiDetailEvent.EmptyEvent -> Unit
            TaxiDetailEvent.DismissEvent -> activity.dismiss()
            is TaxiDetailEvent.ContactEvent -> activity.showCall(value)
            is TaxiDetailEvent.GuideEvent -> activity.showGuide(value)
        }
    }
}
