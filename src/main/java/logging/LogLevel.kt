/*
 * Defines the internal log levels, ranked by order, and converts them to and from
 * chat.init.LogLevel.
 */
package logging

internal enum class LogLevel(internal val order: Int) {
    INTERNAL(order = 0),
    DEV(order = 1),
    VERBOSE(order = 2),
    DEBUG(order = 3),
    INFO(order = 4),
    WARN(order = 5),
    ERROR(order = 6),
    /**
     * Int.MAX_VALUE ranks NONE above every other level's order.
     */
    NONE(order = Int.MAX_VALUE);

    fun toExternalLevel(): chat.init.LogLevel {
        return when (this) {
            // Three internal levels collapse into one external level, so converting DEV out and
            // back yields VERBOSE, not DEV.
            INTERNAL, DEV, VERBOSE -> chat.init.LogLevel.VERBOSE
            DEBUG -> chat.init.LogLevel.DEBUG
            INFO -> chat.init.LogLevel.INFO
            WARN -> chat.init.LogLevel.WARN
            ERROR -> chat.init.LogLevel.ERROR
            NONE -> chat.init.LogLevel.NONE
        }
    }

    companion object {
        fun fromExternalLevel(level: chat.init.LogLevel): LogLevel {
            // The when covers every external level, so each maps to exactly one internal level.
            return when (level) {
                chat.init.LogLevel.VERBOSE -> VERBOSE
                chat.init.LogLevel.DEBUG -> DEBUG
                chat.init.LogLevel.INFO -> INFO
                chat.init.LogLevel.WARN -> WARN
                chat.init.LogLevel.ERROR -> ERROR
                chat.init.LogLevel.NONE -> NONE
            }
        }
    }
}
