/*
 * Uploads driver document settings through the remote data source's suspending call and returns
 * the resulting driver document model; the dispatcher is handed to the base use case.
 */
package usecase

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.Params.DocumentSettingParam
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.CoroutineDispatcher

class UploadDocumentSettingUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource) : CoroutineUseCase<DocumentSettingParam, DriverDocumentModel>(dispatcher) {
    override suspend fun execute(parameters: DocumentSettingParam): DriverDocumentModel {
        return driverDataSource.uploadDocumentSettingAsSuspend(parameters)
    }
}
