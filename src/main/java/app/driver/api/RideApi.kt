/*
 * Declares one Retrofit suspend call that posts AcceptRideParam as JSON to the ride service's
 * accept route and returns the decoded RideModel.
 */
package app.driver.api

import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam

import io.cyvenor.tada.driver.model.response.RideModel

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RideApi {
    @POST("/ridesvc/v1/rides/{id}/accept")
    suspend fun acceptRide(@Path("id") id: String, @Body param: AcceptRideParam): RideModel
}
