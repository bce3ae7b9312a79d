/*
 * Requests review tags from the rating repository, handing the dispatcher to CoroutineUseCase and
 * passing the parameter's language and region through.
 */
package app.rating

import app.driver.repository.RatingRepository
import io.cyvenor.tada.driver.model.RateTargetModel
import io.cyvenor.tada.driver.model.response.GetReviewTagResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReviewTagUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    private val rateDataSource: RatingRepository
) : CoroutineUseCase<GetReviewTagsParam, GetReviewTagResponse>(coroutineDispatcher) {

    override suspend fun execute(parameters: GetReviewTagsParam): GetReviewTagResponse {
        // The target is fixed to the ride code, so callers cannot ask for tags of any other
        // target.
        return rateDataSource.getReviewTags(
            RateTargetModel.RIDE.code, parameters.lang, parameters.regionId
        )
    }
}
