/*
 * Pushes each document value into the activity's remarks; a newer value cancels any unfinished
 * handling.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentCollector(activity: RegistrationDgTaxiDetailActivity) {
    activity.viewModel.document.collectLatest(activity::setDocumentRemarks)
}
