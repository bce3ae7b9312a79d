/*
 * Deletes a saved favorite destination by its id through the place repository, runs on the
 * dispatcher given to the use-case base class, and returns the repository's SimpleResponse.
 */
package favorite.destination

import app.driver.repository.PlaceRepository
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DeleteFavoriteDestinationUseCase
(
    dispatcher: CoroutineDispatcher,
    private val placeDataSource: PlaceRepository
)
    : CoroutineUseCase<DeleteFavoriteDestinationUseCase.Param, SimpleResponse>(dispatcher)
{


    data class Param(val id: String)


    override suspend fun execute(parameters: Param) = placeDataSource.deleteFavoriteDestination(id = parameters.id)
}
