/*
 * Channel filter values, parsed case-insensitively from strings.
 */
package app.channel

enum class ChannelFilter(val value: String) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
    NONSUPER_CHANNEL_ONLY("nonsuper");

    companion object {
        internal fun from(value: String?): ChannelFilter {
            // Null or unmatched input, such as "super " with a trailing space, falls back to ALL.
            return values().firstOrNull { it.value.equals(value, true) } ?: ALL
        }
    }
}
