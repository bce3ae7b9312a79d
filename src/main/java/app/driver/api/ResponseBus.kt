package app.driver.api

import io.reactivex.subjects.BehaviorSubject as a_2
import io.reactivex.Observable as B_2
import okhttp3.Response

object ResponseBus {
    private val subject = a_2.create<Response>()

    fun publishResponse(response: Response) = subject.onNext(response)

    /**
     * Exposes subject itself to subscribers, typed as B_2.
     */
    val observable: B_2<Response>
        get() = subject
}
