/*
 * Feeds each value of the maker search view's search-now flow to a CarMakerSearchEmitter,
 * suspending until that flow completes or is cancelled.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.CoroutineScope

internal class SearchNowFlowCollector(
    private val activity: RegistrationUSACarModelActivity
) {
    suspend operator fun CoroutineScope.invoke() {
        activity.binding.carMakerSearchView.getSearchNowFlow()
            .collect(CarMakerSearchEmitter(activity))
    }
}
