package app.channel.query

import chat.init.PaginationOrder

/**
 * The order of a group channel list. [value] is the name sent to the server, [numValue] the stored
 * number (also an index into [values]), and [channelSortOrder] the direction the order sorts in:
 * newest first for the two time orders, A to Z for the two alphabetical ones.
 */
enum class ChannelOrder(val value: String, val numValue: Int, val channelSortOrder: PaginationOrder) {
    LATEST_LAST_MESSAGE("latest_last_message", 0, PaginationOrder.DESC),
    CHRONOLOGICAL("chronological", 1, PaginationOrder.DESC),
    CHANNEL_NAME_ALPHABETICAL("channel_name_alphabetical", 2, PaginationOrder.ASC),
    METADATA_VALUE_ALPHABETICAL("metadata_value_alphabetical", 3, PaginationOrder.ASC);

    companion object {
        /**
         * The order stored as [numValue], or null for a number no order has.
         */
        @JvmStatic
        fun from(numValue: Int): ChannelOrder? = values().firstOrNull { it.numValue == numValue }
    }
}
