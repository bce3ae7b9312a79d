/*
 * Loads the saved favorite destinations from the place repository; it takes no input, so the use
 * case is called with Unit.
 */
package favorite.destination

import app.driver.repository.PlaceRepository
import io.cyvenor.tada.driver.model.location.SavedLocationResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class FetchFavoriteDestinationsUseCase
(
    dispatcher: CoroutineDispatcher,
    private val placeDataSource: PlaceRepository
)
    : CoroutineUseCase<Unit, List<SavedLocationResponse>>(dispatcher)
{


    override suspend fun execute(parameters: Unit) = placeDataSource.fetchFavoriteDestinations()
}
