package app.callback

import app.channel.GlobalNotificationChannelSetting
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to query global notification channel settings. */
fun interface NotificationSettingHandler {

    /**
     * Callback to retrieve the global notification channel settings.
     *
     * @param globalNotificationChannelSetting An instance of [GlobalNotificationChannelSetting] that contains the global notification channel settings.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        globalNotificationChannelSetting: GlobalNotificationChannelSetting?,
        e: SendbirdException?
    )
}
