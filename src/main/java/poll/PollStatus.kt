/*
 * Maps a status string to OPEN or CLOSED ignoring case, and turns unknown or null keys into
 * CLOSED.
 */
package poll

enum class PollStatus(internal val value: String) {
    OPEN("open"),
    CLOSED("closed");

    companion object {
        internal fun from(key: String?): PollStatus {
            return values().find { it.value.equals(key, true) } ?: CLOSED
        }
    }
}
