package app.notification2

import app.network.ApiRequest2
import endpoint.ApiEndpoint

class NotificationSettingsRequest : ApiRequest2 {
    override val url: String = ApiEndpoint.NOTIFICATIONS_SETTINGS.publicUrl()

    /**
     * The settings endpoint is requested without needing a signed-in user.
     */
    override val isCurrentUserRequired: Boolean
        get() = false
}
