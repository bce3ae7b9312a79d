/*
 * Parses each trimmed string as an Int and drops those that fail: [" 3", "x"] gives [3].
 */
package app.util

fun List<String>.toInts(): List<Int> = mapNotNull {
    try {
        it.trim().toInt()
    } catch (e: NumberFormatException) {
        null
    }
}
