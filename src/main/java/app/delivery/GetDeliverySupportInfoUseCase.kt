/*
 * Builds delivery support contacts from the driver's region metadata, which is loaded through
 * getDriverAsSuspend using the parameter's shouldFetch flag.
 */
package app.delivery

import app.bank.display.AppResources
import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.R
import support.DeliverySupportInfo
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Fetch and provide delivery support information like phones, email etc.
 */
class GetDeliverySupportInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val resourceProvider: AppResources
) : CoroutineUseCase<GetDeliverySupportInfoParameter, DeliverySupportInfo>(
    dispatcher
) {

    override suspend fun execute(parameters: GetDeliverySupportInfoParameter): DeliverySupportInfo {

        val region = driverDataSource.getDriverAsSuspend(parameters.shouldFetch).region
        // If the region or its meta is null, execution falls through to a default
        // DeliverySupportInfo(). Missing email and address become empty strings, and missing hours
        // come from a string resource.
        region?.meta?.let {
            return DeliverySupportInfo(
                phones = it.deliveryCsPhone?.let {
                    // One string holds several phones. It is split on that separator and each
                    // piece is trimmed, so two numbers become a two-item list, and a missing value
                    // gives an empty list.
                    it.split("\u00b7").map { it.trim() }
                } ?: listOf(),
                email = it.deliveryCsEmail ?: "",
                officeAddress = it.office_address ?: "",
                descSupportHours = it.descSupportHours ?: resourceProvider.getString(R.string.delivery_call_center_hours_in_response)
            )
        }

        return DeliverySupportInfo()
    }
}
