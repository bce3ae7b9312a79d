package logging

/**
 * Prints log lines to standard output.
 */
internal class ConsoleLogSink : Printer {
    /**
     * level appears through its toString(). The return value is always 0.
     */
    override fun print(level: LogLevel, tag: String, msg: String): Int {
        println("$level $tag $msg")
        return 0
    }
}
