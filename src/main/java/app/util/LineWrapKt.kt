/*
 * Turns values into text indented by two tabs and ended with the system line separator.
 */
package app.util

val lineSeparator: String = System.getProperty("line.separator")

/**
 * The mapped list is appended through its toString, so the result keeps list brackets and commas.
 */
fun Set<Any>.wrap(): String {
    return StringBuilder()
        .append(this@wrap.map { "$lineSeparator\t\t$it" })
        .append(lineSeparator)
        .toString()
}

fun Any?.wrap(): String {
    return "\t\t${this ?: "null"}$lineSeparator"
}
