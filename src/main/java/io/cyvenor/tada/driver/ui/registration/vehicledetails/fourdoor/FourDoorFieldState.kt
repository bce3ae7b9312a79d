/*
 * A field is either visible, with a title, spinner options, an enabled flag and a selected engine
 * type, or hidden through a singleton object.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

sealed interface FourDoorFieldState {
    data class FourDoorFieldVisible(
        val titleRes: Int? = null,
        val spinnerList: List<Pair<Int, String>> = listOf(),
        val enabled: Boolean = false,
        val engineType: String? = null
    ) : FourDoorFieldState {
        /**
         * Finds the spinner index by matching engineType against Pair.second. For example, with
         * (1,"Petrol") and (2,"Diesel"), "Diesel" yields 1. A null engineType yields 0, and an
         * unmatched one also yields 0 because coerceAtLeast turns the -1 from indexOfFirst into 0.
         */
        val spinnerSelectionPosition: Int
            get() = if (engineType == null) 0 else spinnerList.indexOfFirst { it.second == engineType }
                .coerceAtLeast(0)
    }

    object FourDoorFieldHidden : FourDoorFieldState
}
