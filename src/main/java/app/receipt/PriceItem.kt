/*
 * Pairs an amount string with a label: either a fare section type or plain text.
 */
package app.receipt

data class PriceItem(val label: PriceLabel, val amount: String) {
    sealed interface PriceLabel {
        data class SectionLabel(val type: FareSectionType) : PriceLabel
        data class TextLabel(val text: String) : PriceLabel
    }
}
