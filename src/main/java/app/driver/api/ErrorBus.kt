/*
 * Broadcasts network failures to subscribers through three separate publish subjects, one each for
 * HTTP error responses, socket timeouts and unknown-host failures. Each kind has a handle method
 * that pushes into its subject and a listen method that filters that subject by class. Subscribers
 * only receive events published after they subscribe.
 */
package app.driver.api

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import okhttp3.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorBus {
    private val errorSubject = PublishSubject.create<Any>()
    private val unknownHostSubject = PublishSubject.create<UnknownHostException>()
    private val timeoutSubject = PublishSubject.create<SocketTimeoutException>()

    private fun publishError(error: Any) {
        errorSubject.onNext(error)
    }

    fun handleErrorRequest(response: Response) {
        publishError(response)
    }

    fun handleTimeoutRequest(e: SocketTimeoutException) = timeoutSubject.onNext(e)

    fun handleUnknownHostRequest(e: UnknownHostException) = unknownHostSubject.onNext(e)

    /**
     * ofType drops any event that is not an instance of eventType.
     */
    fun <T> listenError(eventType: Class<T>): Observable<T> = errorSubject.ofType(eventType)

    fun <T> listenTimeout(eventType: Class<T>): Observable<T> = timeoutSubject.ofType(eventType)

    fun <T> listenUnknownHostError(eventType: Class<T>): Observable<T> = unknownHostSubject.ofType(eventType)
}
