package app.liability

/**
 * Reads the amount typed into the cash-out field. Grouping commas are ignored; text that is not a
 * number reads as zero, which no cash-out limit accepts.
 */
internal object AmountParser {
    fun parseAmount(text: CharSequence?): Double =
        text?.toString()?.replace(",", "")?.trim()?.toDoubleOrNull() ?: 0.0
}
