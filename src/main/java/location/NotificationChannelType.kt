/*
 * Notification channel ids paired with their display names.
 */
package location

enum class NotificationChannelType(val id: String, val channelName: String) {
    DEFAULT_NOTI(
        "channel_default_noti",
        "Default"
    ),

    LOCATIONS("channel_locations", "Online"),
}
