package app.driver.api

import Ie.a_2
import ee.B_2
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
