/*
 * Operator filter values, matched case-insensitively, with NONE for null or unknown input.
 */
package app.channel

enum class OperatorFilter(val value: String) {
    NONE("none"),
    OPERATOR("operator");

    companion object {
        internal fun from(value: String?): OperatorFilter {
            return values().firstOrNull { it.value.equals(value, true) } ?: NONE
        }
    }
}
