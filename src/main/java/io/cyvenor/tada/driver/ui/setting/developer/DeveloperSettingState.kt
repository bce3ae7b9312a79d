/*
 * Immutable developer settings state with loading and fake GPS flags; updateLoading returns a
 * changed copy.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import app.mvi.UiState

data class DeveloperSettingState(
    override val loading: Boolean,
    val allowFakeGpsLocation: Boolean,
) : UiState {
    override fun updateLoading(loading: Boolean): UiState =
        copy(loading = loading)

    override fun toString(): String =
        "State(loading=$loading, allowFakeGpsLocation=$allowFakeGpsLocation)"
}
