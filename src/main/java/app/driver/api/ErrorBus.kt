package app.driver.api

import io.reactivex.subjects.PublishSubject as b_2
import io.reactivex.Observable as B_2
import okhttp3.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorBus {
    private val errorSubject = b_2.create<Any>()
    private val unknownHostSubject = b_2.create<UnknownHostException>()
    private val timeoutSubject = b_2.create<SocketTimeoutException>()

    private fun publishError(error: Any) {
        errorSubject.onNext(error)
    }

    /**
     * The whole response goes to the error stream, so listeners choose by type through
     * listenError.
     */
    fun handleErrorRequest(response: Response) {
        publishError(response)
    }

    /**
     * Timeouts and unknown-host failures use their own streams and never reach listenError.
     */
    fun handleTimeoutRequest(e: SocketTimeoutException) = timeoutSubject.onNext(e)

    fun handleUnknownHostRequest(e: UnknownHostException) = unknownHostSubject.onNext(e)

    fun <T> listenError(eventType: Class<T>): B_2<T> = errorSubject.ofType(eventType)

    fun <T> listenTimeout(eventType: Class<T>): B_2<T> = timeoutSubject.ofType(eventType)

    fun <T> listenUnknownHostError(eventType: Class<T>): B_2<T> = unknownHostSubject.ofType(eventType)
}
