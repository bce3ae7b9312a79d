/*
 * Either loads car model and maker search results for given rental criteria, mapping each API item
 * to a domain model, or clears the API's cached search results. The sealed Param picks which one
 * action a call performs.
 */
package app.document.usecase

import app.rental.upload.RentalSearchCriteria
import booking.SearchCarModelMakerDomainModel
import carrental.CarRentalApi
import core.usecase.UseCase
import data.mapper.toDomain
import kotlinx.coroutines.CoroutineDispatcher

class GetSearchedVehicleListUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentRepository: CarRentalApi
) : UseCase<GetSearchedVehicleListUseCase.Param, List<SearchCarModelMakerDomainModel>>(dispatcher) {

    override suspend fun execute(param: Param): List<SearchCarModelMakerDomainModel> {
        return when (param) {
            is Param.ClearCache -> {
                documentRepository.clearCacheSearchCarModelMaker()
                // Returning an empty list lets both branches share the List return type.
                emptyList()
            }
            is Param.Load ->
                documentRepository.searchCarModelMaker(param.param, param.shouldFetch).map { it.toDomain() }
        }
    }

    sealed interface Param {
        /**
         * shouldFetch is forwarded straight to searchCarModelMaker together with the criteria.
         */
        data class Load(val param: RentalSearchCriteria, val shouldFetch: Boolean) : Param
        /**
         * Carries no data, since clearing needs no input.
         */
        data object ClearCache : Param
    }

}
