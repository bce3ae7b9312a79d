/*
 * Declares two RxJava calls, one exporting monthly earnings and one fetching a ride by id, each
 * emitting a Resource whose layers may be null.
 */
package app.driver.repository

import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.reactivex.Observable
import io.cyvenor.tada.driver.model.response.RideModel

interface EarningRideApi {
    fun exportEarning(monthlyEarningParam: MonthlyEarningParam): Observable<Resource<SimpleResponse?>?>?

    fun fetchRide(id: String?): Observable<Resource<RideModel?>?>?
}
