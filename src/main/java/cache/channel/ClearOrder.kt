package cache.channel

/**
 * Order in which cached channels are cleared; CUSTOM without a comparator is replaced by
 * MESSAGE_COLLECTION_ACCESSED_AT.
 */
enum class ClearOrder {
    CUSTOM, // if you select CUSTOM, you need to set customClearOrderComparator
    MESSAGE_COLLECTION_ACCESSED_AT
}
