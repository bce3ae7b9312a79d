package app.json

import com.sendbird.android.internal.utils.TimeoutException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A wait that another thread ends with [release]; [await] throws [TimeoutException] when it does
 * not come within [timeoutSec] seconds.
 */
internal class TimeoutLock(private val name: String, private val timeoutSec: Long) {
    private val latch = CountDownLatch(1)

    @Throws(TimeoutException::class, InterruptedException::class)
    fun await() {
        if (!latch.await(timeoutSec, TimeUnit.SECONDS)) throw TimeoutException("$name timed out after ${timeoutSec}s.")
    }

    fun release() = latch.countDown()

    /** Ends the wait of any thread still in [await]. */
    fun shutdown() = latch.countDown()
}
