package app.channel.query

/**
 * Filters group channels by their hidden state. [value] is the name the server uses.
 */
enum class HiddenChannelFilter(val value: String) {
    ALL("all"),
    UNHIDDEN("unhidden_only"),
    HIDDEN("hidden_only"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    companion object {
        /** The entry whose value is [value], ignoring case; UNHIDDEN for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): HiddenChannelFilter = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNHIDDEN
    }
}
