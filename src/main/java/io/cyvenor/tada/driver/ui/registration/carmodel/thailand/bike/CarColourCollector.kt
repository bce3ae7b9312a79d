/*
 * Turns each emitted list of pairs into a spinner adapter built from the first elements and
 * installs it on the activity's car colour spinner.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class CarColourCollector(
  private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<List<Pair<String, String>>> {

  override suspend fun emit(value: List<Pair<String, String>>) {
    val stringList = value.map { it.first }
    activity.binding.carColourSpinner.adapter = activity.createSpinnerAdapter(stringList)
  }
}
