/*
 * Feeds search-now texts to SearchTextCollector, which searches unless the field is unfocused with
 * a car selected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

class SearchNowCollector(
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun collect() {
    activity.binding.carMakerSearchView.getSearchNowFlow().collect(SearchTextCollector(activity))
  }
}
