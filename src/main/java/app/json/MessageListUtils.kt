/*
 * Helpers over message lists. One renders the oldest and newest messages, by creation time, as a
 * range string; an empty list gives "[null ~ null]". The other keeps only canceled messages that
 * moved to succeeded.
 */
package app.json

import app.database.CanceledMessage
import app.message.BaseMessage

// Construct the string representation of the message range.
internal fun List<BaseMessage>.simpleMessageRange() = "[" +
        "${minByOrNull { it.createdAt }?.message} ~ " +
        "${maxByOrNull { it.createdAt }?.message}" +
        "]"

internal fun List<CanceledMessage>.filterMapToSentMessages(): List<BaseMessage> =
    filter { it.type in successTransitions }.map { it.upsertedMessage }

/**
 * Only these two transitions count as sent; every other type is dropped.
 */
private val successTransitions =
    setOf(
        CanceledMessage.Type.PENDING_TO_SUCCEEDED,
        CanceledMessage.Type.FAILED_TO_SUCCEEDED
    )
