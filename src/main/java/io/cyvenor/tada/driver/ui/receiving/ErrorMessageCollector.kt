/*
 * Sends every errorMessage value from the view model to a ToastMessageCollector built on the
 * activity.
 */
package io.cyvenor.tada.driver.ui.receiving

class ErrorMessageCollector(private val activity: ReceivingActivity) {
  suspend fun collect() {
    activity.rideViewModel.errorMessage.collect(ToastMessageCollector(activity))
  }
}
