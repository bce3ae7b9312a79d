/*
 * Maps a slot index back to its enum entry.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

enum class TdipFrontType {
    TdipFront;

    companion object {
        private val indexToEntry = values().associateBy { it.ordinal }

        /**
         * Returns null for any index other than 0.
         */
        fun fromIndex(value: Int) = indexToEntry[value]
    }
}
