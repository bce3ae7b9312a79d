/*
 * Pairs each hidden state with its string form and parses such strings back into constants.
 */
package app.channel

enum class HiddenState(val value: String) {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    companion object {
        /**
         * Matching ignores case; null or unmatched input gives UNHIDDEN.
         */
        internal fun from(value: String?): HiddenState = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNHIDDEN
    }
}
