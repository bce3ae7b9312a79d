/*
 * Describes the engine-type spinner as either hidden or visible with a title, options, an enabled
 * flag and the chosen engine type.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.annotation.StringRes

sealed interface SpinnerUiState {
    object HiddenSpinnerState : SpinnerUiState

    data class Visible(
        @StringRes val titleRes: Int? = null,
        val spinnerList: List<Pair<Int, String>> = emptyList(),
        val enabled: Boolean = false,
        val engineType: String? = null,
    ) : SpinnerUiState {
        /**
         * Matches engineType against the second value of each pair, and a null or unmatched
         * engineType selects position 0.
         */
        val spinnerSelectionPosition: Int
            get() = engineType?.let {
                spinnerList
                    .indexOfFirst { es -> es.second == engineType }
                    .coerceAtLeast(0)
            } ?: 0
    }
}
