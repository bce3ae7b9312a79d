/*
 * Tells the UI whether to hide the spinner or show it with its title, options, enabled flag and
 * the current engine type.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.annotation.StringRes

sealed interface SpinnerState {
    object Hidden : SpinnerState
    data class Visible(
        @StringRes val titleRes: Int? = null,
        val spinnerList: List<Pair<Int, String>> = emptyList(),
        val enabled: Boolean = false,
        val engineType: String? = null,
    ) : SpinnerState {
        /**
         * Matches engineType against each option's label. A null type, a miss (-1) or a match at
         * index 0 all give 0, so a match at index 2 gives 2.
         */
        val spinnerSelectionPosition: Int
            get() {
                if (engineType == null) return 0
                val position = spinnerList.indexOfFirst {
                    it.second == engineType
                }
                return if (position <= 0) 0 else position
            }
    }
}
