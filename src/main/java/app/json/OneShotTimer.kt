package app.json

/**
 * A [TimeoutScheduler] that fires once, after [timeoutMs].
 */
internal class OneShotTimer(label: String, timeoutMs: Long, onTimeout: (Any?) -> Unit) :
    TimeoutScheduler(label, timeoutMs, timeoutMs, false, onTimeout) {

    companion object {
        /** Blocks the calling thread for [ms] milliseconds. */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun await(ms: Long) = Thread.sleep(ms)
    }
}
