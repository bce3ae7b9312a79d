package app.driver.api

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import okhttp3.Response

object ResponseBus {
    private val subject = BehaviorSubject.create<Response>()

    fun publishResponse(response: Response) = subject.onNext(response)

    /**
     * Exposes subject itself to subscribers, typed as Observable.
     */
    val observable: Observable<Response>
        get() = subject
}
