/*
 * Builds file message queue items that copy a given message into the task's channel, one overload
 * for FileMessage and one for MessageKind, each reporting its result back to the task's
 * onFileMessageSent.
 */
package app.message2

import app.command.createFILE
import app.command.createFILEForMFM
import app.message.FileMessage
import app.message.MessageKind

internal fun FileMessageTask<FileMessage>.createCopyQueueItem(
    originalMessage: FileMessage
): FileMessageQueue.QueueItem<FileMessage> = FileMessageQueue.QueueItem(
    this,
    false,
    createFILE(channel, pendingMessage, originalMessage),
    this::onFileMessageSent
)

internal fun FileMessageTask<MessageKind>.createCopyQueueItem(
    originalMessage: MessageKind
): FileMessageQueue.QueueItem<MessageKind> = FileMessageQueue.QueueItem(
    this,
    false,
    createFILEForMFM(channel, pendingMessage, originalMessage),
    this::onFileMessageSent
)
