/*
 * Loads parcel item types for a region by calling DeliveryApi.getDeliveryTag with the region code
 * and an empty list. Each returned content entry is converted into a ParcelTypeDomainModel.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.response.ParcelType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Get parcel item type with given region
 */
class GetDeliveryParcelItemTypeUseCase(
    dispatcher: CoroutineDispatcher,
    private val dataSource: DeliveryApi

) : CoroutineUseCase<GetDeliveryParcelItemTypeRequest, List<ParcelTypeDomainModel>>(
    dispatcher
) {

    override suspend fun execute(parameters: GetDeliveryParcelItemTypeRequest): List<ParcelTypeDomainModel> {

        val response =
            dataSource.getDeliveryTag(parameters.region.code, emptyList())

        // The mapping keeps the response order, and an empty content list yields an empty result.
        return response.content.map {
            mapParcelType(it)
        }
    }

    /**
     * Copies the id and value into the domain model.
     */
    private fun mapParcelType(parcelType: ParcelType): ParcelTypeDomainModel {
        return ParcelTypeDomainModel(
            parcelType.id,
            parcelType.value
        )
    }
}
