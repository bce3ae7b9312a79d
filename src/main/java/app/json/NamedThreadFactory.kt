/*
 * Builds threads through the JDK default factory, then renames each one with the prefix and a
 * running counter.
 */
package app.json

import java.util.concurrent.Executors.defaultThreadFactory
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(
    private val prefix: String
) : ThreadFactory {
    private val delegateFactory = defaultThreadFactory()
    private val threadCounter = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread =
        delegateFactory.newThread(r).apply {
            // getAndIncrement is atomic, so concurrent calls get distinct names: prefix-0 first,
            // then prefix-1.
            name = "$prefix-${threadCounter.getAndIncrement()}"
        }
}
