/*
 * Holds a fare amount with its label and a mutable minus-display flag.
 */
package app.bank.display

data class AdditionalPriceMultiComponent(
	val fare: Double,
	val label: String,
	var isShowMinus: Boolean = false,
)
