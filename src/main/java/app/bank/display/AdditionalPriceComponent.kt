package app.bank.display

/**
 * One amount row of a fare or balance breakdown: its fare, its label, and whether it is shown as
 * a deduction.
 */
data class AdditionalPriceComponent(
    val fare: Double,
    val label: String,
    val isShowMinus: Boolean = false,
)
