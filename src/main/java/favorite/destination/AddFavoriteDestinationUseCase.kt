/*
 * Saves a location as a favorite destination by tagging it with the "FAVORITE" category and
 * passing it to the place repository.
 */
package favorite.destination

import app.driver.repository.PlaceRepository
import app.models2.LocationInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * 收藏目的地
 *
 * 1. 分类 => "FAVORITE"
 * 2. 添加 => 收藏的
 */
class AddFavoriteDestinationUseCase
(
    dispatcher: CoroutineDispatcher,
    private val placeDataSource: PlaceRepository
)
    : CoroutineUseCase<AddFavoriteDestinationUseCase.Param, LocationInfoModel?>(dispatcher)
{


    data class Param(val locationInfoModel: LocationInfoModel)


    companion object
    {

    }


    // apply changes the caller's model in place, so it keeps the FAVORITE category after this
    // call.
    override suspend fun execute(parameters: Param) = placeDataSource.addFavoriteDestination(param = parameters.locationInfoModel.apply { category = "FAVORITE" })
}
