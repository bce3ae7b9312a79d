/*
 * Holds callers at a live gate. Lazy callers that arrive while it is not live each park on their
 * own latch, and setLive(true) or flush releases every parked latch at once. A waiter also returns
 * after the timeout, so callers must check isLive again afterwards.
 */
package app.request3

import app.chatmain.SendbirdContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CommandQueue(private val context: SendbirdContext) {
    private val pendingLatches = mutableListOf<CountDownLatch>()
    @Volatile
    private var live = false

    internal val isLive: Boolean get() = live

    @Synchronized
    internal fun setLive(value: Boolean) {
        live = value
        if (value) flush()
    }

    // Blocks a lazy caller until the queue goes live or the combined timeouts expire.
    fun awaitUntilLive(lazy: Boolean) {
        if (!lazy) return
        if (isLive) return

        val latch = CountDownLatch(1)
        synchronized(pendingLatches) {
            // Checked again under the lock so a flush that ran after the first check cannot leave
            // this latch parked.
            if (isLive) return
            pendingLatches.add(latch)
        }
        latch.await(context.options.connectionTimeout + context.options.wsResponseTimeoutSec, TimeUnit.SECONDS)
    }

    fun flush() {
        val latches = synchronized(pendingLatches) {
            // Copied and cleared under the lock, then counted down outside it.
            pendingLatches.toList().also { pendingLatches.clear() }
        }
        latches.forEach { it.countDown() }
    }
}
