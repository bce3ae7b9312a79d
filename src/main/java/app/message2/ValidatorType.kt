/*
 * Maps a validator entry's key string to its type, ignoring case; a null or unmatched key gives
 * UNKNOWN.
 */
package app.message2

enum class ValidatorType(val value: String) {
    NUMBER("number"),
    ENUM("enum"),
    TEXT("text"),
    REGEX("regex"),
    DECIMAL_PLACE("decimal_place"),
    UNKNOWN("unknown");

    companion object {
        fun from(key: String?): ValidatorType {
            return values().firstOrNull { it.value.equals(key, true) } ?: UNKNOWN
        }
    }

}
