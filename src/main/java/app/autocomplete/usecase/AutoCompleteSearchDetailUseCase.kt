/*
 * Turns a chosen autocomplete entry into a location model, running on the dispatcher given to the
 * CoroutineUseCase base. Entries whose placeType is TADA_PLACE are converted straight from the dto
 * with no repository call. GOOGLE_PLACE entries are first looked up by placeId and language
 * through the repository, then converted.
 */
package app.autocomplete.usecase

import app.driver.repository.PlaceRepository
import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import app.models2.PlaceSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AutoCompleteSearchDetailUseCase(
    dispatcher: CoroutineDispatcher,
    private val placeDataSource: PlaceRepository
) : CoroutineUseCase<
        AutoCompleteSearchDetailUseCase.Param,
        AutoCompleteSearchDetailUseCase.Result
        >(dispatcher) {

    data class Param(
        val dto: PlaceApiDto,
        val language: String
    )
    data class Result(
        val location: LocationInfoModel
    )

    override suspend fun execute(parameters: Param): Result {
        val locationInfo = when (parameters.dto.placeType) {

            PlaceSource.TADA_PLACE -> {
                parameters.dto.toLocationInfoModel()
            }

            PlaceSource.GOOGLE_PLACE -> {
                val response = placeDataSource.searchDetail(parameters.dto.placeId, parameters.language)
                // The repository's session token is ended only after the detail response has been
                // received.
                placeDataSource.endSessionToken()

                response.toLocationInfoModel()
            }
        }

        /**
         * If either branch's conversion yields null, checkNotNull throws IllegalStateException
         * with this message instead of returning a result.
         */
        return Result(
            location = checkNotNull(locationInfo) { "AutoCompleteSearchDetailUseCase failed" }
        )
    }

}
