package app.driver.repository

import app.driver.api.DriverApi
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.reactivex.Observable

/**
 * The ride history and earning export calls of [EarningRideApi], each loaded from the driver
 * API as a resource stream (loading first, then the result or the error).
 */
class EarningRideRepository(private val api: DriverApi) : EarningRideApi {

    override fun exportEarning(monthlyEarningParam: MonthlyEarningParam): Observable<Resource<SimpleResponse?>?>? =
        object : NetworkBoundResource<SimpleResponse?>() {
            override fun loadRemote(): Observable<SimpleResponse?> = api.exportEarning(monthlyEarningParam).map { it }
        }.asObservable().map { it }

    override fun fetchRide(id: String?): Observable<Resource<RideModel?>?>? =
        object : NetworkBoundResource<RideModel?>() {
            override fun loadRemote(): Observable<RideModel?> = api.fetchRide(id.orEmpty()).map { it }
        }.asObservable().map { it }
}
