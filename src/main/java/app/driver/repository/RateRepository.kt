/*
 * Fetches driver rating data from the driver API in Rx and suspend forms and keeps local copies of
 * some fields. getMyRateInfo reads the driver's uuid from preferences and requests the rate info.
 * For each of cancel ratio, acceptance ratio and rate that is non-null, it writes the value back
 * to preferences; the two ratios are also sent as percentage user properties. The other methods
 * pass their arguments straight to the API.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import app.telemetry.DriverEventLogger
import io.reactivex.Observable
import io.cyvenor.tada.driver.model.response.GetReviewTagResponse
import io.cyvenor.tada.driver.model.response.RateResponse
import kotlin.math.roundToInt

class RateRepositoryImpl(
    private val globalErrorHandlingApi: DriverApi,
    private val preference: PreferenceStore,
    private val eventLogger: DriverEventLogger
) : RatingRepository {
    /**
     * Not part of the RatingRepository interface; only loadRemote is supplied here, and
     * asObservable exposes the result wrapped in Resource.
     */
    fun getLegitRateInfo(uuid: String): Observable<Resource<RateResponse>> {
        return object : NetworkBoundResource<RateResponse>() {
            override fun loadRemote(): Observable<RateResponse> {
                return globalErrorHandlingApi.getLegitRateInfo(uuid)
            }
        }.asObservable()
    }

    override suspend fun getLegitRateInfoAsSuspend(uuid: String): RateResponse {
        return globalErrorHandlingApi.getLegitRateInfoAsSuspend(uuid)
    }

    override suspend fun getMyRateInfo(takeNum: Int?): RateResponse {
        val uuid = preference.uuid
        return globalErrorHandlingApi.getMyRateInfoAsSuspend(uuid, takeNum).also {
            if(it.cancelRatio != null) {
                // Example: a cancel ratio of 0.127 becomes 12.7, rounds to 13 and is logged as
                // "13%", while preferences keep the raw 0.127; a null field leaves both the
                // property and the stored value as they were.
                eventLogger.updateUserProperty("driver_cr", it.cancelRatio.times(100).roundToInt().toString() + "%")
                preference.cancelRatio = it.cancelRatio
            }
            if (it.acceptanceRatio != null) {
                eventLogger.updateUserProperty("driver_ar", it.acceptanceRatio.times(100).roundToInt().toString() + "%")
                preference.acceptanceRatio = it.acceptanceRatio
            }

            if (it.rate != null) {
                preference.rate = it.rate
            }
        }
    }

    override suspend fun getReviewTags(
        targetModel: String,
        lang: String,
        regionId: Int
    ): GetReviewTagResponse {
        return globalErrorHandlingApi.getReviewTags(targetModel, lang, regionId)
    }
}
