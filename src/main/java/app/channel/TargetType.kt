/*
 * Pairs each target type with a string code and parses codes back.
 */
package app.channel

enum class TargetType(val value: String) {
    ALL(""), USER("MESG"), FILE("FILE"), ADMIN("ADMM");

    companion object {
        /**
         * Matching ignores case; unlike HiddenState, null or unmatched input gives null.
         */
        internal fun from(value: String?): TargetType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
