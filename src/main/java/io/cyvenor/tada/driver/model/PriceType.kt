/*
 * Gives each price type a numeric id used for lookup.
 */
package io.cyvenor.tada.driver.model

import androidx.annotation.Keep

@Keep
enum class PriceType(val id: Int) {
    NOT_DEFINED(0),
    SENDER_PAYING(1),
    RECEIVER_PAYING(2),
    SENDER_PREPAID(11),
    RECEIVER_PREPAID(12),
    TADA_PREPAID(13);

    companion object {
        private val map = values().associateBy(PriceType::id)
        /**
         * A null or unknown id, such as 3, resolves to NOT_DEFINED, the same as id 0.
         */
        fun fromValue(value: Int?) = map[value] ?: NOT_DEFINED
    }
}
