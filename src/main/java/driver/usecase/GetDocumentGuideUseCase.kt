package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.response.AdditionalDescription
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetDocumentGuideUseCase (
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<GetDocumentGuideUseCase.Param, GetDocumentGuideUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: Param): Result {
        // A null taxiCompany sends null in place of a company value.
        return driverDataSource.getDocumentGuide(
            parameters.documentTemplateNameKey,
            parameters.taxiCompany?.value
        ).run {
            // Arguments are positional, so keep them in the same order as Result's fields. Two of
            // those fields have plural names, while the response fields they come from are
            // singular.
            Result(
                documentDescriptions,
                additionalDescription,
                documentSampleImage
            )
        }
    }

    data class Param(
        val documentTemplateNameKey: String,
        val taxiCompany: TaxiCompany? = null,
        val region: RegionConfiguration? = null,
        val taxiType: TaxiType? = null
    )

    data class Result(
        val documentDescriptions: List<DocumentDescription>,
        val additionalDescriptions: AdditionalDescription,
        val documentSampleImages: DocumentSampleImage
    )
}
