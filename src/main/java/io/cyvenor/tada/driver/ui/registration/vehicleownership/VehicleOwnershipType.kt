/*
 * Lists the ownership kinds, each with a spinner label, an optional radio label and an integer
 * type code.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

// spinnerText and radioText are string resource ids
enum class VehicleOwnershipType(
    val spinnerText: Int,
    val radioText: Int?,
    val type: Int
) {
    MINE(2131888473, 2131888588, 0),
    RENTAL(
        2131888475,
        2131887770,
        1
    ),
    /**
     * COMPANY and OTHER have no radio label, so radioText is null for them.
     */
    COMPANY(
        2131888471,
        null,
        2
    ),
    OTHER(2131888474, null, 3);

    companion object {
        /**
         * Both maps are built when the companion loads; fromType returns null for any code other
         * than 0 to 3.
         */
        private val typeLookup = entries.associateBy { it.type }
        fun fromType(type: Int): VehicleOwnershipType? = typeLookup[type]

        private val spinnerTextLookup = entries.associateBy { it.spinnerText }
        fun fromSpinnerText(text: Int): VehicleOwnershipType? = spinnerTextLookup[text]
    }
}
