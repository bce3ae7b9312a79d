/*
 * Guards a blocking sync job with a one-way lifecycle: it starts CREATED, moves to RUNNING, and
 * ends at DONE or DISPOSED, after which the lifecycle setter ignores further changes. Subclasses
 * implement run and make network calls through requestOrThrow, which records the pending future
 * under a lock so that dispose, called from another thread, can cancel it. Each request checks
 * shouldContinueLoading before sending and again after the response arrives. A dispose in between
 * therefore turns the call into an InterruptedException instead of returned data.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Response
import app.network.ApiRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import logging.Logger

/**
 * Base class of syncing changes.
 * Contract
 * Available lifecycle: created -> running -> done or disposed
 * run(ResultListener) throws Exception(SendbirdException, InterruptedException)
 * When disposed before done, throw InterruptedException
 */
internal sealed class BaseSync<T>(val context: SendbirdContext, val channelManager: ChannelManager) {

    protected enum class LifeCycle {
        DISPOSED, CREATED, RUNNING, DONE
    }

    /**
     * Future of the request in flight; requestOrThrow sets it under the lock, and dispose cancels
     * and clears it.
     */
    private var future: Future<Response<JsonObject>>? = null
    private val lock = Object()
    protected var lifeCycle = LifeCycle.CREATED
        set(lifeCycle) {
            synchronized(lock) {
                // Setting the current value is a no-op; once the field is DONE or DISPOSED, any
                // other value is only logged and dropped.
                if (field !== lifeCycle) {
                    if (isDone || isDisposed) {
                        Logger.d("Already finished(" + field + "). Can't change to " + lifeCycle + ".")
                    } else {
                        field = lifeCycle
                    }
                }
            }
        }

    @Throws(SendbirdException::class)
    protected open fun checkValid() {
        Logger.dev(">> BaseSync::checkValid()")
        if (isDone || isDisposed) {
            throw SendbirdException("Already finished($lifeCycle).", ErrorCodes.ERR_INVALID_INITIALIZATION)
        }
    }

    /**
     * Blocking method
     */
    @Throws(InterruptedException::class, SendbirdException::class, ExecutionException::class)
    protected fun requestOrThrow(apiRequest: ApiRequest): Response<JsonObject> {
        Logger.dev(tag + " requestOrThrow")
        val requestFuture: Future<Response<JsonObject>>?
        synchronized(lock) {
            // Sends only while RUNNING: CREATED gives false, and DONE or DISPOSED makes checkValid
            // throw a SendbirdException instead.
            if (!shouldContinueLoading()) {
                throw InterruptedException("Loading.. $this is disposed before completed. (request=$apiRequest)")
            }
            requestFuture = context.requestQueue.send(apiRequest)
            future = requestFuture
        }
        // Waits outside the lock so the lifecycle setter, which takes the same lock, is not
        // blocked while dispose runs; a cancelled future makes get() throw rather than return.
        val j = requestFuture?.get()
            ?: throw InterruptedException("$this is disposed, future cleared before get(). (request=$apiRequest)")
        future = null
        // Re-checks after the wait so a response that arrives after a dispose is discarded.
        if (!shouldContinueLoading()) {
            throw InterruptedException("$this is disposed, response discarded (request=$apiRequest)")
        }
        return j
    }

    /**
     * Invoked by the other thread.
     */
    internal fun dispose() {
        Logger.dev("$tag disposing $this. future: $future")
        // Marking DISPOSED before cancelling ensures a requestOrThrow that wakes up afterwards
        // fails its next check.
        lifeCycle = LifeCycle.DISPOSED
        future?.cancel(true)
        future = null
    }

    open val tag: String
        get() = ""
    internal val isCreated: Boolean
        get() = lifeCycle === LifeCycle.CREATED

    internal val isDisposed: Boolean
        get() = lifeCycle === LifeCycle.DISPOSED

    internal val isDone: Boolean
        get() = lifeCycle === LifeCycle.DONE

    internal val isReady: Boolean
        get() = isCreated || isRunning

    internal val isRunning: Boolean
        get() = lifeCycle === LifeCycle.RUNNING

    /** Moves to [lifeCycle]; once DONE or DISPOSED nothing changes. */
    protected fun updateLifeCycle(lifeCycle: LifeCycle) {
        this.lifeCycle = lifeCycle
    }

    internal fun resetLifecycle() {
        lifeCycle = LifeCycle.CREATED
    }

    @Throws(SendbirdException::class)
    open fun shouldContinueLoading(): Boolean {
        checkValid()
        // CREATED returns false, so run must set RUNNING before its first request.
        return lifeCycle === LifeCycle.RUNNING
    }

    override fun toString(): String {
        return "BaseSync(future=$future, lifeCycle=$lifeCycle)"
    }

    /**
     * Implementations hand each page of results to runLoopHandler.onNext.
     */
    abstract fun run(runLoopHandler: ResultListener<T>?)

    fun interface ResultListener<T> {
        fun onNext(result: T)
    }
}
