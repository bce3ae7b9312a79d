/*
 * Describes a spinner that is either hidden or shown with a title, a list of (Int, String)
 * entries, an enabled flag and an engine type.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.annotation.StringRes

sealed interface SpinnerViewState {

    object Hidden : SpinnerViewState

    data class Visible(
        @StringRes val titleRes: Int? = null,
        val spinnerList: List<Pair<Int, String>> = emptyList(),
        val enabled: Boolean = false,
        val engineType: String? = null
    ) : SpinnerViewState {

        /**
         * Matches engineType against each entry's text, so the list [(1,"A"),(2,"B")] with "B"
         * gives 1; a null engineType gives 0.
         */
        val spinnerSelectionPosition: Int get() = run {
            if (engineType == null) {
                return@run 0
            }
            spinnerList.indexOfFirst { it.second == engineType }
                // Falls back to the first item when engineType is not in the list
                .coerceAtLeast(0)
        }
    }
}
