/*
 * Retrofit service whose suspending GET fetches a public price format, parsed as a PolicyResponse.
 */
package ride.api

import app.models2.PolicyResponse
import retrofit2.http.GET

interface PriceFormatService {
    @GET("ridesvc/v1/rides/scalepoint_by_currency/public")
    suspend fun getPriceFormat(): PolicyResponse
}
