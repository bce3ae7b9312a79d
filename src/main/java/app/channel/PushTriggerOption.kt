/*
 * Push trigger settings paired with their wire strings. from compares case-insensitively and
 * returns ALL when nothing matches, so "OFF" maps to OFF and "none" maps to ALL.
 */
package app.channel

enum class PushTriggerOption(val value: String) {
    ALL("all"),

    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),

    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),

    OFF("off");

    companion object {
        internal fun from(value: String): PushTriggerOption {
            for (option in values()) {
                if (option.value.equals(value, ignoreCase = true)) {
                    return option
                }
            }

            return ALL
        }
    }
}
