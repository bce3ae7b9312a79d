/*
 * Turns an optional local load and a required remote load into one Resource stream. Each
 * subscription emits Loading, then reads local data. It then emits either that cached value or the
 * remote result, followed by a single Success or Error and completion. Subclasses must supply
 * loadRemote and may override loadLocal and shouldFetch to use a cache.
 */
package app.driver.api

import android.annotation.SuppressLint
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import retrofit2.HttpException
import webview.Optional

/**
 * Resource 와 Cache 또는 Local 에 저장된 data 와의 연결이 필요한 경우 해당 Class 로 처리
 */
@SuppressLint("CheckResult")
abstract class NetworkBoundResource<T> {

    /**
     * The default emits an empty Optional, so a subclass that does not override this always goes
     * to the remote load.
     */
    protected open fun loadLocal(): Observable<Optional<T?>> = Observable.just(Optional(null))

    protected open fun shouldFetch(data: T?): Boolean = true

    protected abstract fun loadRemote(): Observable<T>

    /**
     * Observable.create is cold, so every subscriber reruns the whole sequence, including both
     * loads.
     */
    private val resultObservable = Observable.create<Resource<T>> { emitResultStream(it) }

    fun asObservable(): Observable<Resource<T>> = resultObservable

    private fun emitResultStream(emitter: ObservableEmitter<Resource<T>>) {
        emitter.onNext(Resource.ResourceLoading)

        // A failure of the local load is reported as an Error like a remote failure, and no remote
        // fetch is tried.
        loadLocal().doOnSubscribe { emitter.setDisposable(it) }.subscribe(
            { dispatchCachedOrRemote(it, emitter) },
            { emitRemoteError(emitter, it) }
        )
    }

    private fun dispatchCachedOrRemote(optional: Optional<T?>, emitter: ObservableEmitter<Resource<T>>) {
        val data = optional.value

        // The remote load runs when shouldFetch asks for it or when nothing usable is cached. For
        // example, a cached emptyList is refetched even if shouldFetch returns false.
        if (shouldFetch(data) || data == null || data is Collection<*> && data.isEmpty()) {
            emitter.setDisposable(loadRemote().subscribe(
                { emitRemoteSuccess(emitter, it) },
                { emitRemoteError(emitter, it) }
            ))
        } else {
            emitter.onNext(Resource.Success(data))
            emitter.onComplete()
        }
    }

    private fun emitRemoteSuccess(emitter: ObservableEmitter<Resource<T>>, dto: T) {
        emitter.onNext(Resource.Success(dto))
        emitter.onComplete()
    }

    private fun emitRemoteError(emitter: ObservableEmitter<Resource<T>>, throwable: Throwable) {
        // An HTTP failure's error body is parsed first. The throwable's own getErrorResponse is
        // used when the throwable is not an HttpException or that chain gives null.
        val errorResponse = (throwable as? HttpException)?.response()?.errorBody()?.toErrorResponse()
                ?: throwable.getErrorResponse()

        emitter.onNext(Resource.Error(errorResponse))
        emitter.onComplete()
    }
}
