package app.callback

import app.channel.NotificationTemplate
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface for getting a notification template instance. */
fun interface NotificationTemplateHandler {
    /**
     * Callback to receive the result of getting an instance of a notification template.
     *
     * @param notificationTemplate An instance of a notification template.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(notificationTemplate: NotificationTemplate?, e: SendbirdException?)
}
