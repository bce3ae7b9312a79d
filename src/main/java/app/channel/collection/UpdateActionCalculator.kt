/*
 * Decides whether a changed channel should be added to, updated in, deleted from, or left out of a
 * paged channel list. The decision combines three facts: whether the channel matches the list's
 * query, whether it sorts within the loaded page bounds, and whether the list already holds it.
 */
package app.channel.collection

import app.broadcast.ChannelPageRequest
import logging.Logger

private fun ChannelPageRequest.shouldAddChannelToView(): Boolean {
    Logger.dev("sortData=$this")
    val cursor = baseValue
    // With no cursor, the channel is in view only when no more pages exist. With a cursor but no
    // more pages, it is always in view.
    return if (cursor == null) {
        // Start position cursor does not exist.
        !hasMore
    } else {
        if (hasMore) {
            // Check if channel is within bounds
            val compareTo = channel.compareTo(
                referenceDbRowId = cursor.dbRowId,
                referenceCreatedAt = cursor.createdAt,
                referenceLastMessageTs = cursor.lastMessage,
                referenceChannelName = cursor.name,
                order = order,
                channelSortOrder = order.channelSortOrder
            )

            Logger.dev("compareTo=$compareTo")

            // A result of zero or less means the channel sorts at or before the cursor, so it
            // falls within the pages already loaded.
            compareTo <= 0
        } else {
            true
        }
    }
}

internal fun ChannelPageRequest.calculateUpdateAction(): ModificationType {
    val belongsTo = channelBelongsTo(channel)
    val shouldAddChildrenToView = shouldAddChannelToView()

    Logger.dev("++ calculateUpdateAction(). sortData: $this, belongsTo: $belongsTo, shouldAddChannelToView: $shouldAddChildrenToView")

    // With an empty list or no cursor nothing can be updated or removed, so only ADD or NONE is
    // possible.
    return if (listEmpty || baseValue == null) {
        if (belongsTo && shouldAddChildrenToView) {
            ModificationType.ADD
        } else {
            ModificationType.NONE
        }
    } else {
        val contains = containsChannel(channel)
        // Example: a matching, in-bounds channel already in the list gives UPDATE, and one that is
        // absent gives ADD. A channel that no longer matches but is still listed gives DELETE.
        if (belongsTo && shouldAddChildrenToView) {
            if (contains) {
                ModificationType.UPDATE
            } else {
                ModificationType.ADD
            }
        } else {
            if (contains) {
                ModificationType.DELETE
            } else {
                ModificationType.NONE
            }
        }
    }
}

/** Call form of [calculateUpdateAction], for callers that pass the page request. */
internal object UpdateActionCalculator {
    fun calculateUpdateAction(request: ChannelPageRequest): ModificationType = request.calculateUpdateAction()
}
