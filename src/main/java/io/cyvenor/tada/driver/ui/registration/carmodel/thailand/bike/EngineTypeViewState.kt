/*
 * Models the engine type picker as either hidden or visible, and the visible state also works out
 * which spinner row to select.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.annotation.StringRes
import kotlin.math.max

sealed interface EngineTypeViewState {
	object HiddenState : EngineTypeViewState
	data class Visible(
		@StringRes val titleRes : Int? = null,
		val spinnerList : List<Pair<Int, String>> = emptyList(),
		val enabled : Boolean = false,
		val engineType : String? = null
	) : EngineTypeViewState {
		val spinnerSelectionPosition : Int
			get() {
				if (engineType == null)
					return 0
				// Matches on each pair's String. When nothing matches, indexOfFirst gives -1 and
				// max clamps it to row 0.
				return max(spinnerList.indexOfFirst { it.second == engineType }, 0)
			}
	}
}
