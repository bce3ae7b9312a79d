package app.json

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Futures that are done from the start.
 */
internal object FutureUtils {
    @JvmStatic
    fun <T> dummyFuture(value: T): Future<T> = CompletableFuture.completedFuture(value)
}
