/*
 * Maps reply filter strings to values; from matches without regard to case and falls back to NONE
 * for null or unknown input.
 */
package app.message

/**
 * Which replies a message list includes.
 */
enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel");

    companion object {
        @JvmStatic
        fun from(value: String?): ReplyType = values().firstOrNull { it.value.equals(value, true) } ?: NONE
    }
}
