/*
 * Forwards each live search state of the car maker search view to SearchEventEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

class LiveSearchStateCollector(
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun collect() {
    activity.binding.carMakerSearchView.liveSearchState.collect(SearchEventEmitter(activity))
  }
}
