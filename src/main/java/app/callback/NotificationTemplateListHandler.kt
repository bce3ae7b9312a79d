package app.callback

import app.channel.NotificationTemplateList
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface for getting a list instance of notification templates. */
fun interface NotificationTemplateListHandler {
    /**
     * Callback to receive the result of getting a list instance of notification templates.
     *
     * @param notificationTemplateList An instance of a notification template list.
     * @param hasMore The boolean value that indicates whether the next list of templates exists.
     * @param token A token that can be used in the next request to ensure data continuity.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        notificationTemplateList: NotificationTemplateList?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
