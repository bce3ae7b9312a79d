/*
 * Declares suspend calls that fetch ratings, either the driver's own or by uuid, and review tags
 * by target model, language and region.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.response.GetReviewTagResponse
import io.cyvenor.tada.driver.model.response.RateResponse

interface RatingRepository {

    suspend fun getMyRateInfo(takeNum: Int?): RateResponse

    suspend fun getLegitRateInfoAsSuspend(uuid: String): RateResponse

    suspend fun getReviewTags(targetModel: String, lang: String, regionId: Int): GetReviewTagResponse
}
