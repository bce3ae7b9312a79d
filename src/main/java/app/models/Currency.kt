package app.models

import java.util.Locale

/**
 *  Common definitions:
 *
 *  - symbolBeforeAmount: whether the currency symbol should be before or after the amount
 *  - decimalFormatStr: Pattern used for displaying the amount
 *  - autoDecimalPointEnabled: Allows to set a cent point in an amount
 *  - defaultValue: When an amount is empty, show this one instead.
 *  - divider: Is the divider you should use to cast from decimal value to long value
 *      often used when we want to show `$0.12` but the value is `12`.
 */
enum class Currency(
    val code: String,
    val symbol: String,
    val symbolBeforeAmount: Boolean,
    val defaultValue: String = "0.00",
    val divider: Int = 100,
    val decimalFormatStr: String = "#,##0.00",
    val autoDecimalPointEnabled: Boolean = false,
    val scale: Int,
) {
    /**
     * Uses the defaults: divider 100, so a stored 12 shows as 12 / 100 = 0.12 with pattern
     * #,##0.00.
     */
    SGD("SGD", "$", true, autoDecimalPointEnabled = true, scale = 2),
    /**
     * Divider 1 and no decimals in the pattern, so a stored 12 shows as 12.
     */
    KHR("KHR", "៛", true, "0", 1, "#,##0", scale = 0),
    VND("VND", "đ", false, "0", 1, "#,##0", scale = 0),
    CNY("元", "¥", false, scale = 2),
    HKD("HKD", "$", false, autoDecimalPointEnabled = true, scale = 2),
    USD("USD", "$", true, scale = 2),
    ETB("ETB", "Br", false, scale = 2),
    IDR("IDR", "Rp", true, "0", 1, "#,##0", scale = 2),
    THB("THB", "฿", true, "0", 1, "#,##0", autoDecimalPointEnabled = true, scale = 0);

    companion object {
        private val nameMap: Map<String, Currency> = entries.associateBy { it.name }

        /**
         * Matches the constant name, not code, after uppercasing in the default locale, so "cny"
         * finds CNY. Null or unknown names give SGD unless another default is passed.
         */
        fun fromName(name: String?, defaultValue: Currency = SGD): Currency =
            nameMap[name?.uppercase(Locale.getDefault())] ?: defaultValue
    }
}
