/*
 * Passes each search-now query to SearchNowEmitter, which calls performSearchCar with true when
 * the field is focused or no car is selected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class SearchNowCollectBlock(
    private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend operator fun invoke() {
        activity.binding.carMakerSearchView.getSearchNowFlow().collect(SearchNowEmitter(activity))
    }
}
