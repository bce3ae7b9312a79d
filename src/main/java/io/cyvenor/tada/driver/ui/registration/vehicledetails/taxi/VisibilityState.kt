/*
 * Decides whether a form field is shown: VisibleState carries its title, spinner options, enabled
 * flag and chosen engine type, while HiddenState carries nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

interface VisibilityState {

    data class VisibleState(val titleRes: Int? = null,
                            val spinnerList : List<Pair<Int, String>> = emptyList(),
                            val enabled: Boolean = false,
                            val engineType : String? = null) : VisibilityState {

        /**
         * Returns the index of the first option whose text equals engineType; with options
         * (1,"Gas"),(2,"Diesel") and engineType "Diesel" it returns 1. A null engineType or no
         * match gives 0.
         */
        fun getSpinnerSelectionPosition() : Int{

            engineType?.let {
                spinnerList.forEachIndexed { index, pair ->
                    val (_, second) = pair
                    if (second == it)
                        return kotlin.math.max(index , 0)
                }
            } ?: return  0

            return 0
        }

        override fun toString(): String =
            "Visible(titleRes=$titleRes, spinnerList=$spinnerList, enabled=$enabled, engineType=$engineType)"
    }

    object HiddenState : VisibilityState
}
