package app.push

/**
 * The push services whose device tokens the chat server takes.
 */
enum class PushTokenType(val value: String) {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei");

    companion object {
        @JvmStatic
        fun from(value: String?): PushTokenType? = values().firstOrNull { it.value.equals(value, true) }
    }
}
