/*
 * Fetches autocomplete suggestions for a typed query, scoped by the repository's country code, its
 * city code and the requested language. Entries with a blank placeId are dropped, so every
 * returned item carries a non-blank placeId.
 */
package app.autocomplete.usecase

import app.driver.repository.PlaceRepository
import app.models2.PlaceApiDto
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AutoCompleteSearchResultsUseCase(
    dispatcher: CoroutineDispatcher,
    private val placeDataSource: PlaceRepository
) : CoroutineUseCase<
        AutoCompleteSearchResultsUseCase.Param,
        AutoCompleteSearchResultsUseCase.Result
        >(dispatcher) {

    data class Param(
        val q: String,
        val language: String
    )
    data class Result(
        val placeList: List<PlaceApiDto>
    )

    override suspend fun execute(parameters: Param): Result {
        /**
         * A blank or whitespace-only q throws IllegalArgumentException before any repository call
         * is made.
         */
        require(!parameters.q.isBlank()) {
            "query parameter cannot be blank"
        }

        /**
         * A null city code is sent as an empty string.
         */
        val response = placeDataSource.fetchAutocompleteLocations(
            parameters.q,
            placeDataSource.getCountryCode(),
            placeDataSource.getCityCode().orEmpty(),
            parameters.language
        )

        val placeList = mutableListOf<PlaceApiDto>()

        response.forEach { result ->
            if (result.placeId.isNotBlank()) {
                placeList.add(result)
            }
        }

        return Result(placeList)
    }

}
