/*
 * Decides whether a chat row stands alone, opens a run, or sits inside a run. A run is made of
 * neighbours from the same sender whose createdAt falls in the same minute. Pending and failed
 * local messages count as sent by currentUserId. There is no closing case, so the last row of a
 * run gets GroupSingle.
 */
package io.cyvenor.tada.driver.ui.chat

import app.ui.toMinutes

sealed interface ChatViewType {
    object GroupSingle : ChatViewType
    object GroupStart : ChatViewType
    object GroupMiddle : ChatViewType

    companion object {
        // Groups neighbouring messages from the same sender that fall within the same minute.
        fun getChatViewType(
            index: Int,
            messageList: List<ChatMessage>,
            currentUserId: String,
        ): ChatViewType {
            // An index out of range returns GroupSingle instead of throwing.
            if (index !in messageList.indices) return GroupSingle

            val item = messageList[index]
            val userId = when (item) {
                is ChatMessage.SuccessBaseMessage -> item.baseMessage.sender?.userId
                is ChatMessage.FailedFileMessage,
                is ChatMessage.FailedUserMessage,
                is ChatMessage.LoadingFileMessage,
                is ChatMessage.LoadingUserMessage,
                -> currentUserId
            }

            val prev = messageList.getOrNull(index - 1)
            val prevUserId = when (prev) {
                is ChatMessage.SuccessBaseMessage -> prev.baseMessage.sender?.userId
                is ChatMessage.FailedFileMessage,
                is ChatMessage.FailedUserMessage,
                is ChatMessage.LoadingFileMessage,
                is ChatMessage.LoadingUserMessage,
                -> currentUserId

                null -> null
            }

            // A value of -1 marks a neighbour that is missing or comes from a different sender, so
            // it never matches in the checks below.
            val prevMin =
                if (prev != null && prevUserId == userId) prev.createdAt.toMinutes() else -1

            val next = messageList.getOrNull(index + 1)
            val nextUserId = when (next) {
                is ChatMessage.SuccessBaseMessage -> next.baseMessage.sender?.userId
                is ChatMessage.FailedFileMessage,
                is ChatMessage.FailedUserMessage,
                is ChatMessage.LoadingFileMessage,
                is ChatMessage.LoadingUserMessage,
                -> currentUserId

                null -> null
            }

            val nextMin =
                if (next != null && nextUserId == userId) next.createdAt.toMinutes() else -1

            val curMin = item.createdAt.toMinutes()

            // Example where toMinutes gives 5 for three same-sender rows in a row: the first gets
            // prevMin -1 and nextMin 5, so GroupStart. The second gets 5 on both sides, so
            // GroupMiddle. The third gets prevMin 5 and nextMin -1, so GroupSingle.
            return when {
                curMin == prevMin && curMin == nextMin -> GroupMiddle
                curMin != prevMin && curMin == nextMin -> GroupStart
                else -> GroupSingle
            }
        }
    }
}
