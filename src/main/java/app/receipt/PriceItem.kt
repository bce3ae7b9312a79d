package app.receipt

/**
 * A label is either a fare section type or literal text.
 */
data class PriceItem(val label: PriceLabel, val amount: String) {
    sealed interface PriceLabel {
        data class SectionType(val type: FareSectionType) : PriceLabel
        data class Text(val text: String) : PriceLabel
    }
}
