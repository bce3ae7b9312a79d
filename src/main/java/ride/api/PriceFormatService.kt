package ride.api

import app.models2.PolicyResponse
import retrofit2.http.GET as f_2

interface PriceFormatService {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    @f_2("ridesvc/v1/rides/scalepoint_by_currency/public")
    suspend fun getPriceFormat(): PolicyResponse
}
