package app.database

import app.message.BaseMessage

/**
 * What putting a message into the local cache did: the copy it replaced ([deletedMessage]), the
 * one now cached ([upsertedMessage]) and the change of status between them ([type]).
 */
data class CanceledMessage(
    val deletedMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: Type
) {
    /** How the cached message's sending status changed. */
    enum class Type {
        NOTHING,
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        FAILED_TO_SUCCEEDED,
        TRANSLATED
    }

    override fun toString(): String = "CanceledMessage(type=$type, upserted=${upsertedMessage.summarizedToString()})"
}
