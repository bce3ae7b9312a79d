/*
 * Maps the search view's focus-and-keyboard states through SearchEventMapper and sends the results
 * to SearchFocusCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class FocusKeyboardCollector(
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun collect() {
    activity.binding.carMakerSearchView.focusAndKeyboardState
      .mapLatest { activity.SearchEventMapper(it) }
      .distinctUntilChanged()
      .collect(SearchFocusCollector(activity))
  }
}
