/*
 * Describes a GET request to the notification settings endpoint's public URL that does not need a
 * current user.
 */
package app.notification2

import app.network.GetRequest
import endpoint.ApiEndpoint

class NotificationSettingsRequest : GetRequest {
    override val url: String = ApiEndpoint.NOTIFICATIONS_SETTINGS.publicUrl()

    override val isCurrentUserRequired: Boolean
        get() = false
}
