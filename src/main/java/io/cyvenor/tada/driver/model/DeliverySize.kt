/*
 * Delivery size classes, each pairing a wire string, a kilogram weight ceiling and a display
 * string resource.
 */
package io.cyvenor.tada.driver.model

import io.cyvenor.tada.driver.R
import java.util.Locale

enum class DeliverySize(val str: String, val maxWeightKg: Int, val strRes: Int) {
    SMALL("SMALL", 1, R.string.delivery_size_small),
    MEDIUM("MEDIUM", 3, R.string.delivery_size_medium),
    LARGE("LARGE", 6, R.string.delivery_size_large),
    EXTRA("EXTRA", 10, R.string.delivery_size_extra);

    companion object {
        private val map = values().associateBy(DeliverySize::str)
        /**
         * Uppercases with Locale.ROOT first, so "medium" finds MEDIUM; unknown strings give null.
         */
        fun fromValue(value: String): DeliverySize? = map[value.uppercase(Locale.ROOT)]
    }
}
