/*
 * Models one receipt detail block: its sections of price items, its DetailType, a total held as a
 * string, the currency and an optional region.
 */
package app.receipt

import app.models.Currency
import app.models.Region

public data class ReceiptDetailItem(
    val sectionList: List<DetailSection>,
    val detailType: DetailType,
    val totalAmount: String,
    val currency: Currency,
    val regions: Region?
) {
    /**
     * Being sealed, a when over sections is exhaustive with these two subtypes, a plain price list
     * or one with a subtotal.
     */
    public sealed interface DetailSection {
        public val displayName: String
        public val prices: List<PriceItem>

        public data class OnlyPricesSection(
            override val displayName: String = "",
            override val prices: List<PriceItem>
        ) : DetailSection

        public data class SubTotalPricesSection(
            override val displayName: String = "",
            override val prices: List<PriceItem>,
            val sectionType: FareSectionType,
            val subTotalStyle: SubTotalStyle,
            val subTotal: String
        ) : DetailSection
    }
}
