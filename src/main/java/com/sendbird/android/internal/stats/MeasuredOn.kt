package com.sendbird.android.internal.stats

/**
 * Where a local cache event stat was measured.
 */
enum class MeasuredOn {
    INITIAL_LOAD,
    LOAD_PREV,
    LOAD_NEXT,
    GAP_CHECK,
    BACK_SYNC,
    CHANNEL_BACK_SYNC,
    CHANNEL_CHANGE_LOG_SYNC
}

/** What a local cache event stat records. */
enum class EventType {
    CACHE_HIT,
    CACHE_MISS,
    CACHE_FETCH
}
