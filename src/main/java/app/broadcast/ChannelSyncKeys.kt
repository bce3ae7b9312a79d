package app.broadcast

import app.channel.query.ChannelOrder

/**
 * Each order gets its own stored key; every order besides last-message and alphabetical shares the
 * chronological key.
 */
internal fun ChannelOrder.changelogSyncTokenKey() = when (this) {
    ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
    ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
    else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
}

internal fun ChannelOrder.syncedChannelUrlsKey() = when (this) {
    ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
    ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
    else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
}

/**
 * Same mapping rule as above, for the key of the last synced token.
 */
fun ChannelOrder.lastSyncedToken() = when (this) {
    ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2"
    ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2"
    else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2"
}

/** Call form of [lastSyncedToken], for callers that pass the order. */
@JvmName("lastSyncedTokenOf")
fun lastSyncedToken(order: ChannelOrder) = order.lastSyncedToken()

/** Call form of [syncedChannelUrlsKey], for callers that pass the order. */
@JvmName("syncedChannelUrlsKeyOf")
internal fun syncedChannelUrlsKey(order: ChannelOrder) = order.syncedChannelUrlsKey()

/** The stored key of the change-log token of [order]. */
internal fun changelogTokenKey(order: ChannelOrder) = order.changelogSyncTokenKey()
