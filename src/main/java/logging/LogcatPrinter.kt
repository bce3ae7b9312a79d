/*
 * Writes messages to Android logcat, splitting any message into chunks of at most 2000 characters;
 * print walks the message and printChunk prefixes and emits each piece.
 */
package logging

import android.util.Log
import java.util.Locale

internal class LogcatPrinter : Printer {
    companion object {
        private fun printChunk(
            level: LogLevel,
            tag: String,
            msg: String,
            from: Int,
            length: Int,
            continuedCount: Int
        ): Int {
            val builder = StringBuilder()
            // Only chunks after the first are prefixed, e.g. the third chunk starts with "Cont(2)
            // ".
            if (continuedCount > 0) {
                builder.append(String.format(Locale.US, "Cont(%d) ", continuedCount))
            }
            builder.append(msg.substring(from, from + length))
            return when (level) {
                LogLevel.VERBOSE -> Log.v(tag, builder.toString())
                // INTERNAL and DEV have no logcat method of their own and share Log.d.
                LogLevel.DEBUG, LogLevel.INTERNAL, LogLevel.DEV -> Log.d(tag, builder.toString())
                LogLevel.INFO -> Log.i(tag, builder.toString())
                LogLevel.WARN -> Log.w(tag, builder.toString())
                LogLevel.ERROR -> Log.e(tag, builder.toString())
                else ->
                    throw IllegalArgumentException(String.format("unexpected level %s in print.", level))
            }
        }
    }

    override fun print(level: LogLevel, tag: String, msg: String): Int {
        val msgLength: Int = msg.length
        var length: Int
        var from = 0
        var continuedCount = 0
        var totalLength = 0
        // Prints the message in chunks of at most 2000 characters.
        while (from < msgLength) {
            length = minOf(msgLength - from, 2000)
            // Adds up what each Log call returns.
            totalLength += printChunk(level, tag, msg, from, length, continuedCount)
            from += length
            continuedCount++
        }
        return totalLength
    }
}
