/*
 * For each unavailable-account value, runs a new UnavailableAccountNavigator; collectLatest
 * cancels a handler still running when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UnavailableAccountCollector(
    private val activity: OtpCheckActivity
) {
    suspend fun collect(scope: CoroutineScope) = activity.viewModel.isUnAvailableAccount.collectLatest { UnavailableAccountNavigator(activity)(it) }
}
