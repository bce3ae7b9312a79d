/*
 * For each phone validity value, builds a new ToggleContinueButton for the fragment and applies
 * it.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

suspend fun OAuthLoginFragment.phoneValidStateCollector() {
    oauthViewModel.phoneValidState.collectLatest { ToggleContinueButton(this)(it) }
}
