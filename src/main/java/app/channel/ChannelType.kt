/*
 * Maps channel type strings to enum constants. from matches case-insensitively and falls back to
 * GROUP, so "Open" gives OPEN and "private" gives GROUP.
 */
package app.channel

enum class ChannelType constructor(val value: String) {
    OPEN("open"),

    GROUP("group"),

    FEED("feed");

    companion object {
        internal fun from(value: String): ChannelType {
            for (type in values()) {
                if (type.value.equals(value, ignoreCase = true)) {
                    return type
                }
            }

            return GROUP
        }
    }
}
