/*
 * Feeds each live search state to LiveSearchEmitter, which calls performSearchCar with false and
 * an empty query unless the user is typing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class LiveSearchCollectBlock(
    private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend operator fun invoke() {
        activity.binding.carMakerSearchView.liveSearchState.collect(LiveSearchEmitter(activity))
    }
}
