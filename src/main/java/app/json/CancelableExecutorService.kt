/*
 * Wraps an ExecutorService and records the futures of submitted work in a shared list, so all of
 * it can be cancelled at once. Each submit variant wraps the task so that, once the task returns,
 * the wrapper removes its own future from the list. invokeAll results are added but never removed
 * this way; they stay until cancelAll clears the list. execute is rejected, and lifecycle calls
 * such as shutdown and awaitTermination go straight to the wrapped executor.
 */
package app.json

import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The wrapped executor runs all work; it is protected so the scheduled subclass can reach it.
 */
open class CancelableExecutorService(protected val executorService: ExecutorService): ExecutorService {

    companion object {

        /**
         * Each factory wraps a ThreadPools executor created with the given thread-name prefix.
         */
        fun newSingleThreadExecutor(threadNamePrefix: String): CancelableExecutorService {

            return CancelableExecutorService(
                ThreadPools.newSingleThreadExecutor(threadNamePrefix)
            )
        }

        fun newCachedThreadExecutor(threadNamePrefix: String): CancelableExecutorService {

            return CancelableExecutorService(
                ThreadPools.newCachedThreadPool(threadNamePrefix)
            )
        }

        fun newFixedThreadExecutor(nThreads: Int, threadNamePrefix: String): CancelableExecutorService {

            return CancelableExecutorService(
                ThreadPools.newFixedThreadPool(nThreads, threadNamePrefix)
            )
        }
    }

    /**
     * Futures of pending work; guarded by the list's own monitor through withSynchronized, which
     * the subclass also uses.
     */
    protected val futures = mutableListOf<Future<*>>()

    /**
     * Adds a whole batch under the list's monitor and returns the same list, so the call can wrap
     * a result in place.
     */
    private fun<T> trackAll(futures: List<Future<T>>): List<Future<T>> {

        this.futures.withSynchronized {

            this@CancelableExecutorService.futures.addAll(futures)
        }

        return futures
    }

    private fun<T> track(future: Future<T>): Future<T> {

        futures.withSynchronized {

            this@CancelableExecutorService.futures.add(future)
        }

        return future
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {

        return executorService.awaitTermination(timeout, unit)
    }

    @JvmOverloads
    fun cancelAll(mayInterruptIfRunning: Boolean = false) {

        Logger.dev("CancelableExecutorService::cancelAll($mayInterruptIfRunning), jobSize=${futures.size}")

        futures.withSynchronized {

            futures.forEach {

                it.cancel(mayInterruptIfRunning)
            }

            futures.clear()
        }
    }

    fun count() = futures.size

    /**
     * Always throws, so every accepted task goes through submit or invokeAll and yields a future.
     */
    override fun execute(command: Runnable) {

        throw UnsupportedOperationException("execute operation not supported")
    }

    /**
     * invokeAll blocks until every task is done, then tracks the returned futures; nothing removes
     * them until cancelAll.
     */
    override fun<T> invokeAll(tasks: MutableCollection<out Callable<T>>): List<Future<T>> {

        return trackAll(executorService.invokeAll(tasks))
    }

    /**
     * invokeAny returns a value, not futures, so nothing is tracked.
     */
    override fun<T> invokeAny(tasks: MutableCollection<out Callable<T>>?): T {

        return executorService.invokeAny(tasks)
    }

    fun isEnabled(): Boolean =

        executorService.isEnabled()

    override fun isShutdown(): Boolean {

        return executorService.isShutdown
    }

    override fun isTerminated(): Boolean {

        return executorService.isTerminated
    }

    override fun shutdown() {

        executorService.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {

        return executorService.shutdownNow()
    }

    /**
     * The submitting thread holds the list's monitor while it submits and tracks. The wrapper's
     * own removal therefore waits until future has been assigned and added, even if the task
     * finishes at once.
     */
    override fun<T> submit(task: Callable<T>): Future<T> {

        Logger.dev("submit callable: $task")

        lateinit var future: Future<T>

        futures.withSynchronized {

            future = executorService.submit(Callable {

                val result = task.call()

                futures.withSynchronized {

                    this@CancelableExecutorService.futures.remove(future)
                }

                result
            })

            track(future)
        }

        return future
    }

    /**
     * Same locking order as the Callable form, so the removal cannot run before track().
     */
    override fun submit(task: Runnable): Future<*> {

        Logger.dev("submit runnable: $task")

        lateinit var future: Future<*>

        futures.withSynchronized {

            future = executorService.submit(Runnable {

                task.run()

                futures.withSynchronized {

                    this@CancelableExecutorService.futures.remove(future)
                }
            })

            track(future)
        }

        return future
    }

    /**
     * Wrapped as a Callable that runs the task, drops its future, then returns the given result.
     */
    override fun<T> submit(task: Runnable, result: T): Future<T> {

        Logger.dev("submit runnable: $task, result: $result")

        lateinit var future: Future<T>

        futures.withSynchronized {

            future = executorService.submit(Callable {

                task.run()

                futures.withSynchronized {

                    this@CancelableExecutorService.futures.remove(future)
                }

                result
            })

            track(future)
        }

        return future
    }

    override fun<T> invokeAll(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): List<Future<T>> {

        return trackAll(executorService.invokeAll(tasks, timeout, unit))
    }

    override fun<T> invokeAny(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): T {

        return executorService.invokeAny(tasks, timeout, unit)
    }
}
