package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.FlowCollector

class SearchTextCollector(
  private val activity: RegistrationKHCarDetailActivity
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Focus is read at each emission, so a search runs when focused or nothing is selected.
    val isFocused = activity.binding.carMakerSearchView.hasFocus

    // Skip the search when the field is not focused and a car is already selected.
    if (!isFocused && activity.viewModel.selectedSomethingCar) return

    activity.viewModel.performSearchCar(value, true)
  }
}
