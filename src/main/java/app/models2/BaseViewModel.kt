/*
 * Base view model that publishes UI state as LiveData: a progress-dialog flag, a one-shot alert
 * message and two counters of in-flight work. Its coroutine helpers raise the loading counter
 * before a block and lower it afterwards, so the counter returns to zero once all work has
 * finished. Subclasses add their Rx subscriptions to the shared disposables and start coroutines
 * through the helpers, usually in viewModelScope. onCleared resets both counters and disposes
 * every subscription together.
 */
package app.models2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.util.SingleEvent
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated("Use BaseMviViewModel")
abstract class BaseViewModel : ViewModel() {

    /**
     * Subscriptions added here are all disposed in onCleared. After that, the container disposes
     * any new subscription as soon as it is added.
     */
    protected val disposables = CompositeDisposable()

    private val progressDialogVisible = MutableLiveData<Boolean>()
    val showProgressDialog: LiveData<Boolean> get() = progressDialogVisible
    /**
     * Atomic so that concurrent increments are never lost. For example, two overlapping loads make
     * the LiveData go 1, 2, 1, 0.
     */
    private val loadingCount = AtomicInteger()
    val loadingCounter = MutableLiveData<Int>()
    private val skeletonCount = AtomicInteger()
    val skeletonCounter = MutableLiveData<Int>()
    private val alertMessageEvent = MutableLiveData<SingleEvent<String>>()
    val alertMessage: LiveData<SingleEvent<String>> get() = alertMessageEvent

    override fun onCleared() {
        super.onCleared()

        // Both counters are reset so that observers which are still attached see zero rather than
        // a stale in-flight count.
        loadingCount.set(0)
        loadingCounter.postValue(0)
        skeletonCount.set(0)
        skeletonCounter.postValue(0)
        disposables.dispose()
    }

    fun showAlert(message: String) {
        this.alertMessageEvent.value = SingleEvent(message)
    }

    open fun startLoading() {
        // Assigning value directly must happen on the main thread. The value set is the new total,
        // so 0 means nothing is loading.
        loadingCounter.value = loadingCount.incrementAndGet()
    }

    open fun endLoading() {
        loadingCounter.value = loadingCount.decrementAndGet()
    }

    /**
     * startLoading runs inside try, so endLoading runs on success, failure or cancellation and the
     * count stays balanced. The job runs in the receiver scope, not in viewModelScope.
     */
    fun CoroutineScope.launchOnLoading(block: suspend CoroutineScope.() -> Unit): Job {
        return launch {
            try {
                startLoading()
                block()
            } finally {
                endLoading()
            }
        }
    }

    /** The same as [launchOnLoading] on [scope]. */
    @JvmName("launchOnLoadingIn")
    fun launchOnLoading(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchOnLoading(block)

    /**
     * Uncaught exceptions from block go to errorHandler, which ignores them by default.
     * Cancellation exceptions are not passed to it.
     */
    protected open fun launchWithCatching(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        errorHandler: (CoroutineContext, Throwable) -> Unit = { _, _ -> },
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return viewModelScope.launch(context + CoroutineExceptionHandler(errorHandler), start) {
            block()
        }
    }

    protected open fun launchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onStartProgress: () -> Unit = this::startLoading,
        onEndProgress: () -> Unit = this::endLoading,
        errorHandler: (CoroutineContext, Throwable) -> Unit = { _, _ -> },
        block: suspend CoroutineScope.() -> Unit,
    ): Job {

        // On failure the progress is ended before the error is reported
        val handler = CoroutineExceptionHandler { coroutineContext, e ->
            errorHandler.invoke(coroutineContext, e)
        }

        // Progress ends after the block whether it succeeds, fails or is cancelled.
        return viewModelScope.launch(context + handler, start) {
            // This runs inside the coroutine, so with CoroutineStart.LAZY the counter only moves
            // once the job is started.
            onStartProgress.invoke()
            try {
                block()
            } finally {
                onEndProgress.invoke()
            }
        }
    }

    fun hideProgressDialog() {
        progressDialogVisible.value = false
    }

    fun showProgressDialog() {
        progressDialogVisible.value = true
    }
}
