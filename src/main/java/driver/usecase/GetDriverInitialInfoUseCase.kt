/*
 * Gathers a driver's start-up data by fetching the document, driver profile, delivery config and
 * dispatch status concurrently, and may switch the driver online along the way. execute awaits the
 * document, driver and status, checks scheduled maintenance for the driver's country and city, and
 * only then awaits the delivery config. The Result holds the driver plus two flags, one from an
 * equipment bit and one from a per-region lookup.
 */
package driver.usecase

import android.os.Parcelable
import app.driver.repository.DeliveryApi
import app.driver.repository.DriverApi
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.parcelize.Parcelize
import usecase.CoroutineUseCase

class GetDriverInitialInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val deliveryDataSource: DeliveryApi,
    private val dispatchDataSource: DriverApi,
    private val rideDataSource: RideService
) : CoroutineUseCase<GetDriverInitialInfoUseCase.Param, GetDriverInitialInfoUseCase.Result>(dispatcher) {

    data class Param(
        val tryAutoLogin: Boolean
    )

    @Parcelize
    data class Result constructor(
        val driverModel: DriverModel,
        val deliveryVariable: Boolean,
        val deliveryKeyInVariable: Boolean
    ) : Parcelable

    /**
     * Looks up the driver's regionCode in the config map; a null map or a missing key yields
     * false.
     */
    private fun isDeliveryAvailableInRegion(driverModel: DriverModel, config: DeliveryConfigResponse): Boolean {
        return config.driverKeyInAvailableRegion?.get(driverModel.regionCode) ?: false
    }

    /**
     * A null equipments value counts as 0, so null or 0x7F gives false while 0xFF gives true.
     */
    private fun hasDeliveryEquipment(doc: DriverDocumentModel): Boolean {
        // 0x80: delivery equipment bit
        return ((doc.equipments ?: 0) and 0x80) > 0
    }

    override suspend fun execute(param: Param): Result {
        // coroutineScope ties the four async fetches to this call, so a failure in any of them
        // cancels the others and is thrown from execute.
        return coroutineScope {
            val driverDocument = async { driverDataSource.getDocument(true) }
            val driverModel = async { driverDataSource.getDriverAsSuspend(true) }
            val deliveryConfigResponse = async { deliveryDataSource.getDeliveryConfig(true) }
            val driverStatus = async { dispatchDataSource.getDriverStatus() }

            val document = driverDocument.await()
            val driver = driverModel.await()
            val status = driverStatus.await()

            // Uses the Singapore code when the driver has no region.
            val country = driver.region?.country ?: RegionConfiguration.SINGAPORE.code
            val cityCode = driver.cityCode
            val maintenance = rideDataSource.checkScheduledMaintenance(country, cityCode).maintenance

            // Goes online only for an offline, approved driver whose hired flag is false, with no
            // maintenance, and only when the caller asked.
            if (!status.online && driver.hired.not() && driver.approved && !maintenance && param.tryAutoLogin) {
                // 자동으로 온라인으로 전환한다.
                try {
                    // A failed switch is swallowed so the result is still returned.
                    driverDataSource.changeOnline(true)
                } catch (ex: Exception) {
                    // Exception 무시하고 다음단계 진행하도록
                }
            }

            val deliveryVariable = hasDeliveryEquipment(document)
            val deliveryConfig = deliveryConfigResponse.await()
            val deliveryKeyInVariable = isDeliveryAvailableInRegion(driver, deliveryConfig)

            return@coroutineScope Result(driver, deliveryVariable, deliveryKeyInVariable)
        }
    }
}
