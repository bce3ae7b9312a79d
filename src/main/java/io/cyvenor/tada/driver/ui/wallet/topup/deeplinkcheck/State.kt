/*
 * Holds only a loading flag; updateLoading returns a copy with that flag replaced.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

import app.mvi.UiState

data class State(
    override val loading: Boolean
): UiState {

    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)
}
