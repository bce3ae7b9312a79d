/*
 * Writes a tagged message at a level and returns an Int.
 */
package logging

internal interface Printer {
    fun print(level: LogLevel, tag: String, msg: String): Int
}
