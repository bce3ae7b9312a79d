/*
 * Runs DAO jobs against the local cache database for subclasses. It returns a caller-supplied
 * default whenever the cache is off, the database is closed, the DAO is null or the job fails.
 * Subclasses call runJob, which also needs local caching enabled and a logged-in session, or
 * runForcedJob, which needs only an open database. Either one may first try the job on the
 * executor and then run it on the calling thread. A failure inside a job switches the context to
 * no-cache mode, and clears cached data unless the disk was full.
 */
package app.database

import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.chatmain.SendbirdContext
import app.json.ThreadPools
import app.json.submitIfEnabled
import channel.cache.Clearable
import chat.init.SendbirdChat
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import logging.Logger

internal abstract class BaseDataSource<Dao : Clearable>(
    internal open val context: SendbirdContext, internal open val db: CacheDatabase
) {
    /**
     * Used only when fallback is true; the caller blocks on get() until the job has finished on
     * this executor.
     */
    private val executor: ExecutorService = ThreadPools.newSingleThreadExecutor("bds-db")

    /**
     * Sends a job that throws th down the normal path, so executeJob catches it and switches to
     * no-cache mode with cache clearing. Nothing happens if runJob's gates already return the null
     * default.
     */
    internal fun simulateError(th: Throwable = RuntimeException("simulating db error")) {
        runJob(null, ThrowingJob(th))
    }

    private fun <T> runJobWithCache(default: T, fallback: Boolean, job: Job<Dao, T>): T {
        var result = default

        Logger.dev(
            "BaseDataSource::addDbJob(). useCaching: ${context.useLocalCache}, currentUser: ${context.currentUser}, db opened: ${db.isOpened}"
        )
        if (!context.useLocalCache || context.isLoggedOut || !db.isOpened) {
            return result
        }
        // A null future or a null value reaches the catch through the thrown exception, so the job
        // then runs a second time on the calling thread.
        if (fallback) {
            try {
                val future = submitIfEnabled(executor) {
                    executeJob(job, default)
                }
                if (future != null) {
                    val value = future.get()
                    if (value != null) {
                        return value
                    }
                }
                throw RejectedExecutionException("dbWorker is not enabled!")
            } catch (e: Throwable) {
                Logger.dev(e)
            }
        }
        result = executeJob(job, result)
        return result
    }

    /**
     * Synchronized so that failing jobs on different threads switch modes one at a time. Clearing
     * runs only when setUseLocalCaching(false) returns true.
     */
    @Synchronized
    private fun switchToNoCacheMode(e: Throwable, clearCachedData: Boolean) {
        Logger.warn("++ Changing to useLocalCache=false mode from exception:\n%s", Log.getStackTraceString(e))
        if (context.setUseLocalCaching(false)) {
            Logger.dev("clearCachedData: $clearCachedData")
            if (clearCachedData) {
                val error = SendbirdChat.clearCachedDataBlocking(context.applicationContext)
                Logger.debug("++ clearing cached data finished.")
                Logger.dev("++ clearing cached data error: ${Log.getStackTraceString(error)}")
            }
        }
    }

    private fun <T> executeJob(job: Job<Dao, T>, default: T): T {
        var result = default
        try {
            Logger.dev("BaseDataSource::run(). db opened: ${db.isOpened}")
            if (!db.isOpened) {
                return result
            }
            // A null dao, or a null result from the job, leaves the default in place.
            dao?.let { _dao ->
                result = job.call(_dao) ?: return@let
            }
        } catch (e: SQLiteFullException) {
            // A full disk turns caching off but keeps the stored data, while any other error also
            // clears it. In both cases the default is returned.
            switchToNoCacheMode(e, false)
        } catch (e: Throwable) {
            switchToNoCacheMode(e, true)
        }
        return result
    }

    /**
     * When this is null, every job returns its default without being called.
     */
    abstract val dao: Dao?

    abstract fun clearMemoryCache()

    abstract fun clearDb(): Boolean

    protected fun <T> runJob(default: T, job: Job<Dao, T>): T {
        return runJobWithCache(default, fallback = false, job)
    }

    /**
     * Same flow as runJobWithCache, but skips the useLocalCache and logged-out checks.
     */
    protected fun <T> runForcedJob(default: T, fallback: Boolean, job: Job<Dao, T>): T {
        // Forcibly (regardless of useLocalCaching flag) enables queing db job.
        Logger.dev("BaseDataSource::addDbJobForced(). db opened: ${db.isOpened}")
        if (!db.isOpened) {
            return default
        }
        if (fallback) {
            try {
                val future = submitIfEnabled(executor) {
                    executeJob(job, default)
                }
                if (future != null) {
                    val value = future.get()
                    if (value != null) {
                        return value
                    }
                }
                throw RejectedExecutionException("dbWorker is not enabled!!")
            } catch (e: Throwable) {
                Logger.dev(e)
            }
        }
        return executeJob(job, default)
    }

    /**
     * Contravariant in Dao and covariant in R, so ThrowingJob's Nothing result fits any expected
     * result type.
     */
    protected fun interface Job<in Dao, out R> {
        fun call(dao: Dao): R
    }

    private class ThrowingJob<Dao>(private val cause: Throwable) : Job<Dao, Nothing> {
        override fun call(dao: Dao) = throw cause
    }
}
