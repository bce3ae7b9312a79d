/*
 * Filters log messages against a level threshold and hands each allowed one to every printer in a
 * shared list, optionally prefixed with the calling frame and a timestamp. The many short
 * overloads only unwrap a LogTag, turn a Throwable into text with getStackTraceString, or join a
 * message with its trace. They then reach a per-level method that checks isPrintLoggable and calls
 * printLog. Setting useAndroidLog replaces the printer list as a whole, and the threshold is set
 * through internalLogLevel or logLevel.
 */
package logging

import android.util.Log
import app.json.ThreadUtils
import chat.init.LogLevel as ExternalLogLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Writes log messages of the allowed levels to the registered printers.
 */
internal object Logger {
    /**
     * When true, printLog puts the caller prefix from findCaller before every message; nothing
     * shown here changes it.
     */
    private var showCaller: Boolean = true

    /**
     * Printers that receive every allowed message; after construction or any useAndroidLog
     * assignment it holds exactly one printer.
     */
    private val sinks: MutableCollection<Printer> = ArrayList()

    private val defaultTag = LogTag.DEFAULT

    /**
     * Class names whose frames are never reported as the caller; holds only Logger's own name.
     */
    private val ignoredClasses: Set<String> = setOf(Logger::class.java.name)

    /**
     * One formatter shared by all calls; findCaller formats under a lock on it because
     * SimpleDateFormat keeps mutable state.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    /**
     * Threshold for isPrintLoggable; starts at WARN.
     */
    internal var internalLogLevel: LogLevel = LogLevel.WARN
        set(value) {
            // The stored threshold is never INTERNAL: requesting INTERNAL stores VERBOSE, and any
            // other value is kept as given.
            field = if (value == LogLevel.INTERNAL) {
                LogLevel.VERBOSE
            } else {
                value
            }
        }

    /**
     * True swaps in a LogcatPrinter, false a ConsoleLogSink that prints to standard output.
     */
    internal var useAndroidLog: Boolean = false
        set(useAndroidLog) {
            // Clearing first means each assignment, even of the current value, leaves one printer
            // instead of adding to the list.
            sinks.clear()
            field = useAndroidLog
            if (useAndroidLog) {
                sinks.add(LogcatPrinter())
            } else {
                sinks.add(ConsoleLogSink())
            }
        }

    /**
     * The list starts with a LogcatPrinter; the useAndroidLog setter does not run here, so that
     * field keeps its false default.
     */
    init {
        sinks.add(LogcatPrinter())
    }

    /**
     * The log level, in its external form.
     */
    var logLevel: ExternalLogLevel
        get() = internalLogLevel.toExternalLevel()
        set(logLevel) {
            // Goes through the internalLogLevel setter, so its INTERNAL-to-VERBOSE mapping applies
            // here too.
            internalLogLevel = LogLevel.fromExternalLevel(logLevel)
        }

    /**
     * Walks the current thread's stack on every call and returns an empty string when no caller
     * frame is found.
     */
    private fun callerPrefix(): String {
        val trace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        return findCaller(trace) ?: ""
    }

    // Finds the first stack frame after the logger's own frames and formats it with the current time.
    private fun findCaller(stacks: Array<StackTraceElement>): String? {
        // Frames are ordered innermost first, so the flag skips the frames above the logger, such
        // as Thread.getStackTrace, until a Logger frame appears.
        var loggerClassFound = false
        var caller: StackTraceElement? = null

        val loggerClsName: String = Logger::class.java.name
        val length = stacks.size
        var i = 0

        while (i < length) {
            val wrapper = stacks[i]
            val clsName = wrapper.className

            if (clsName.equals(loggerClsName, ignoreCase = true)) {
                loggerClassFound = true
            }

            if (loggerClassFound) {
                // The prefix test also skips nested or generated classes whose names begin with
                // Logger's name. Example: getStackTrace, Logger.findCaller, Logger.callerPrefix,
                // Logger.printLog, Logger.dt, Logger.d, app.Foo.bar yields app.Foo.bar.
                if (!clsName.startsWith(loggerClsName) && !ignoredClasses.contains(clsName)) {
                    caller = wrapper
                    break
                }
            }
            i++
        }

        // Null when no Logger frame exists or every frame after it belongs to the logger.
        if (caller == null) {
            return null
        } else {
            val callerClsName: String = caller.className
            // Only the last dot-separated part is kept, so app.ui.Foo becomes Foo while a nested
            // class stays Outer$Inner; the result looks like [09:05:03.007 Foo:bar():42].
            val callerClassName: List<String> = callerClsName.split(".")
            val methodName: String = caller.methodName
            val lineNumber: Int = caller.lineNumber
            val lastClassPart: String = callerClassName.get(callerClassName.size - 1)

            val time = synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }
            return "[${time} ${lastClassPart}:${methodName}():${lineNumber}]"
        }
    }

    private fun printLog(tag: String, level: LogLevel, msg: String?) {
        // This recheck is the only level filter for overloads such as wt(String, String?) and
        // dt(String, String?), which call printLog directly.
        if (!isPrintLoggable(level)) return
        for (sink in sinks) {
            // A null msg is sent as an empty string. The prefix is built inside the loop, so each
            // printer causes its own stack walk and timestamp.
            var part = msg ?: ""
            if (showCaller) {
                // If findCaller returns null the prefix is empty and the message gets a leading
                // space.
                part = "${callerPrefix()} $part"
            }
            sink.print(level, tag, part)
        }
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        dt(defaultTag, format, *args)
    }

    @JvmStatic
    fun dev(format: String, vararg args: Any?) {
        devt(defaultTag, format, *args)
    }

    @JvmStatic
    fun devt(tag: String, tr: Throwable?) {
        // Resolves to devt(String, String?), which applies the DEV check; the trace text is built
        // before that check even when nothing prints.
        devt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun dt(tag: String, tr: Throwable?) {
        dt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun e(format: String?, vararg args: Any?) {
        et(defaultTag, format, *args)
    }

    @JvmStatic
    fun et(tag: String, tr: Throwable?) {
        et(tag, getStackTraceString(tr))
    }

    private fun stackTraceText(tr: Throwable): String {
        var curr: Throwable? = tr
        while (curr != null) {
            // An UnknownHostException anywhere in the cause chain, not only at the top, yields an
            // empty string instead of a trace.
            if (curr is UnknownHostException) {
                return ""
            }
            curr = curr.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        // Writes the throwable with its causes and suppressed exceptions into the buffer; flush
        // makes sure all text reaches the StringWriter.
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        it(defaultTag, format, *args)
    }

    @JvmStatic
    internal fun internalLog(msg: String) {
        internalLog(LogTag.DEFAULT, msg)
    }

    @JvmStatic
    fun it(tag: String, tr: Throwable?) {
        it(tag, getStackTraceString(tr))
    }

    /**
     * Prints only the log whose level is the most detailed (lowest order) among the logs whose
     * levels are currently allowed. If no level in the logs is allowed, nothing is printed.
     */
    fun logOnlyMostDetailedLevel(tag: LogTag = LogTag.DEFAULT, vararg logs: Pair<LogLevel, String?>) {
        // Blocked levels never compete, so a more detailed but blocked log cannot hide an allowed
        // one. The two-pair overload reaches this method by spreading an empty array, which forces
        // the vararg form instead of calling itself.
        val allowedLogs = logs
            .filter { isPrintLoggable(it.first) }
        allowedLogs
            .minByOrNull { it.first.order }?.let {
                printLog(tag.tag(), it.first, it.second)
            }
    }

    @JvmStatic
    fun v(format: String, vararg args: Any?) {
        vt(defaultTag, format, *args)
    }

    @JvmStatic
    fun vt(tag: String, tr: Throwable?) {
        vt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun w(format: String?, vararg args: Any?) {
        wt(defaultTag, format, *args)
    }

    @JvmStatic
    fun wt(tag: String, tr: Throwable?) {
        wt(tag, getStackTraceString(tr))
    }

    /**
     * Returns the stack trace of [tr], or an empty string if it is null.
     * Uses [Log.getStackTraceString] unless running on a test.
     */
    fun getStackTraceString(tr: Throwable?): String {
        // A null throwable gives an empty string, so the message-plus-throwable overloads then end
        // with a bare newline.
        if (tr == null) {
            return ""
        }
        // The choice depends on ThreadUtils.isRunningOnTest(); tests use stackTraceText, built
        // only from java.io writers.
        if (!ThreadUtils.isRunningOnTest()) {
            return Log.getStackTraceString(tr)
        } else {
            return stackTraceText(tr)
        }
    }

    /**
     * Compares order values only: with threshold WARN, a level prints when its order is at least
     * WARN's, equal included.
     */
    internal fun isPrintLoggable(level: LogLevel): Boolean = level.order >= this.internalLogLevel.order

    @JvmStatic
    fun d(msg: String?) {
        dt(defaultTag, msg)
    }

    @JvmStatic
    fun dev(msg: String?) {
        devt(defaultTag, msg)
    }

    @JvmStatic
    fun devt(tag: String, msg: String?, tr: Throwable?) {
        // Message and trace are joined by a newline; a null msg appears as the text null.
        devt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun dt(tag: String, msg: String?, tr: Throwable?) {
        dt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun e(msg: String?) {
        et(defaultTag, msg)
    }

    @JvmStatic
    fun et(tag: String, msg: String?, tr: Throwable?) {
        // Unlike its siblings this goes through the format path with both parts as arguments, so a
        // percent sign inside msg is printed as is.
        et(tag, "%s\n%s", msg, getStackTraceString(tr))
    }

    @JvmStatic
    fun i(tr: Throwable?) {
        it(defaultTag, tr)
    }

    @JvmStatic
    internal fun internalLog(tag: LogTag, msg: String) {
        // Since the threshold is never INTERNAL, whether these print depends on INTERNAL's order
        // relative to the stored level.
        val level = LogLevel.INTERNAL
        if (isPrintLoggable(level)) printLog(tag.tag(), level, msg)
    }

    @JvmStatic
    fun it(tag: String, msg: String?, tr: Throwable?) {
        it(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun v(tr: Throwable?) {
        vt(defaultTag, tr)
    }

    @JvmStatic
    fun vt(tag: String, msg: String?, tr: Throwable?) {
        vt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun w(msg: String?) {
        wt(defaultTag, msg)
    }

    @JvmStatic
    fun wt(tag: String, msg: String?, tr: Throwable?) {
        wt(tag, "$msg\n${getStackTraceString(tr)}")
    }

    @JvmStatic
    fun d(tr: Throwable?) {
        dt(defaultTag, tr)
    }

    @JvmStatic
    fun dev(tr: Throwable?) {
        devt(defaultTag, tr)
    }

    @JvmStatic
    fun dt(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.DEBUG
        if (isPrintLoggable(level)) {
            // Formatting, with the default locale, happens only when args are given: dt("API",
            // "id=%d", 5) gives id=5, dt("API", "100%") passes unchanged, and a null format with
            // args prints as empty. A format that does not match its args throws from
            // String.format.
            printLog(tag, level, if (args.isNotEmpty()) format?.let { String.format(format, *args) } else format)
        }
    }

    @JvmStatic
    fun e(tr: Throwable?) {
        et(defaultTag, tr)
    }

    @JvmStatic
    fun et(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.ERROR
        if (isPrintLoggable(level)) {
            printLog(tag, level, if (args.isNotEmpty()) format?.let { String.format(format, *args) } else format)
        }
    }

    @JvmStatic
    fun i(msg: String?, tr: Throwable?) {
        it(defaultTag, msg, tr)
    }

    @JvmStatic
    fun it(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.INFO
        if (isPrintLoggable(level)) printLog(tag, level, if (args.isNotEmpty()) format?.let { String.format(format, *args) } else format)
    }

    @JvmStatic
    fun v(msg: String?, tr: Throwable?) {
        vt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun w(tr: Throwable?) {
        wt(defaultTag, tr)
    }

    @JvmStatic
    fun wt(tag: String, format: String?, vararg args: Any?) {
        val level = LogLevel.WARN
        if (isPrintLoggable(level)) printLog(tag, level, if (args.isNotEmpty()) format?.let { String.format(format, *args) } else format)
    }

    fun devt(tag: String, format: String, vararg args: Any?) {
        val level = LogLevel.DEV
        // Format is non-null here, so it is formatted without a null check; this form also lacks
        // @JvmStatic.
        if (isPrintLoggable(level)) printLog(tag, level, if (args.isNotEmpty()) String.format(format, *args) else format)
    }

    fun vt(tag: String, format: String, vararg args: Any?) {
        val level = LogLevel.VERBOSE
        if (isPrintLoggable(level)) printLog(tag, level, if (args.isNotEmpty()) String.format(format, *args) else format)
    }

    @JvmStatic
    fun d(msg: String?, tr: Throwable?) {
        dt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun dev(msg: String?, tr: Throwable?) {
        devt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun e(msg: String?, tr: Throwable?) {
        et(defaultTag, msg, tr)
    }

    @JvmStatic
    fun w(msg: String?, tr: Throwable?) {
        wt(defaultTag, msg, tr)
    }

    @JvmStatic
    fun wt(tag: String, msg: String?) {
        // No level check here; printLog filters.
        printLog(tag, LogLevel.WARN, msg)
    }

    @JvmStatic
    fun dt(tag: String, msg: String?) {
        printLog(tag, LogLevel.DEBUG, msg)
    }

    @JvmStatic
    fun et(tag: String, msg: String?) {
        printLog(tag, LogLevel.ERROR, msg)
    }

    @JvmStatic
    fun it(tag: String, msg: String?) {
        printLog(tag, LogLevel.INFO, msg)
    }

    @JvmStatic
    fun vt(tag: String, msg: String?) {
        printLog(tag, LogLevel.VERBOSE, msg)
    }

    @JvmStatic
    fun wt(tag: LogTag, tr: Throwable?) {
        // The LogTag overloads below only unwrap the tag with tag() and delegate to the matching
        // String-tag form.
        wt(tag.tag(), tr)
    }

    fun devt(tag: String, msg: String?) {
        val level = LogLevel.DEV
        if (isPrintLoggable(level)) printLog(tag, level, msg)
    }

    @JvmStatic
    fun dt(tag: LogTag, tr: Throwable?) {
        dt(tag.tag(), tr)
    }

    @JvmStatic
    fun et(tag: LogTag, tr: Throwable?) {
        et(tag.tag(), tr)
    }

    @JvmStatic
    fun it(tag: LogTag, tr: Throwable?) {
        it(tag.tag(), tr)
    }

    @JvmStatic
    fun vt(tag: LogTag, tr: Throwable?) {
        vt(tag.tag(), tr)
    }

    @JvmStatic
    fun wt(tag: LogTag, msg: String?, tr: Throwable?) {
        wt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun devt(tag: LogTag, tr: Throwable?) {
        devt(tag.tag(), tr)
    }

    @JvmStatic
    fun dt(tag: LogTag, msg: String?, tr: Throwable?) {
        dt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun et(tag: LogTag, msg: String?, tr: Throwable?) {
        et(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun it(tag: LogTag, msg: String?, tr: Throwable?) {
        it(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun vt(tag: LogTag, msg: String?, tr: Throwable?) {
        vt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun wt(tag: LogTag, format: String?, vararg args: Any?) {
        wt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun devt(tag: LogTag, msg: String?, tr: Throwable?) {
        devt(tag.tag(), msg, tr)
    }

    @JvmStatic
    fun dt(tag: LogTag, format: String?, vararg args: Any?) {
        dt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun et(tag: LogTag, format: String?, vararg args: Any?) {
        et(tag.tag(), format, *args)
    }

    @JvmStatic
    fun it(tag: LogTag, format: String?, vararg args: Any?) {
        it(tag.tag(), format, *args)
    }

    @JvmStatic
    fun wt(tag: LogTag, msg: String?) {
        wt(tag.tag(), msg)
    }

    fun vt(tag: LogTag, format: String, vararg args: Any?) {
        vt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun dt(tag: LogTag, msg: String?) {
        dt(tag.tag(), msg)
    }

    @JvmStatic
    fun et(tag: LogTag, msg: String?) {
        et(tag.tag(), msg)
    }

    @JvmStatic
    fun it(tag: LogTag, msg: String?) {
        it(tag.tag(), msg)
    }

    @JvmStatic
    fun vt(tag: LogTag, msg: String?) {
        vt(tag.tag(), msg)
    }

    fun devt(tag: LogTag, format: String, vararg args: Any?) {
        devt(tag.tag(), format, *args)
    }

    fun devt(tag: LogTag, msg: String?) {
        devt(tag.tag(), msg)
    }

    @JvmStatic
    fun debug(format: String?, vararg args: Any?) = d(format, *args)

    @JvmStatic
    fun info(format: String?, vararg args: Any?) = i(format, *args)

    @JvmStatic
    fun warn(format: String?, vararg args: Any?) = w(format, *args)

    @JvmStatic
    fun warn(tr: Throwable?) = w(tr)

    @JvmStatic
    fun error(format: String?, vararg args: Any?) = e(format, *args)

    @JvmStatic
    fun debugWithTag(tag: LogTag, msg: String?) = dt(tag, msg)

    @JvmStatic
    fun infoWithTag(tag: LogTag, msg: String?) = it(tag, msg)

    /** The more detailed of two logs that is allowed now; see the vararg form. */
    fun logOnlyMostDetailedLevel(
        tag: LogTag = LogTag.DEFAULT,
        logLevel2Message: Pair<LogLevel, String?>,
        logLevel1Message: Pair<LogLevel, String?>
    ) = logOnlyMostDetailedLevel(tag, logLevel2Message, logLevel1Message, *emptyArray<Pair<LogLevel, String?>>())
}
