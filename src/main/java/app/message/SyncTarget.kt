/*
 * Names two sync targets by string; from matches case-insensitively and falls back to USERS for
 * null or unknown input.
 */
package app.message

enum class SyncTarget(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        internal fun from(value: String?): SyncTarget {
            return SyncTarget.values().firstOrNull {
                it.value.equals(value, true)
            } ?: USERS
        }
    }
}
