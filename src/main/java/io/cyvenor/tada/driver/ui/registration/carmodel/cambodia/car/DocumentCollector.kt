/*
 * Hands each document value from the view model to DocumentRemarksCollector; collectLatest cancels
 * an unfinished call when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.collectLatest

class DocumentCollector(
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun collect() {
    activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity)::invoke)
  }
}
