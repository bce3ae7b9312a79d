/*
 * Runs the clear-session handler for each event; collectLatest cancels an unfinished run when a
 * newer event arrives.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

suspend fun OAuthLoginFragment.clearSessionEventCollector() {
    oauthViewModel.clearLoginSessionEvent.collectLatest { clearLoginSessionHandler() }
}
