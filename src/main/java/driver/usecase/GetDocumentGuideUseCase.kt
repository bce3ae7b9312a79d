/*
 * Loads the guide for one document type from the remote data source and repackages the response as
 * a DocumentGuideResult. Work runs through the CoroutineUseCase base on the dispatcher passed to
 * the constructor, and that base calls execute with a DocumentGuideParam.
 */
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
) : CoroutineUseCase<GetDocumentGuideUseCase.DocumentGuideParam, GetDocumentGuideUseCase.DocumentGuideResult>(dispatcher) {
    override suspend fun execute(parameters: DocumentGuideParam): DocumentGuideResult {
        // Only the document type and the company's value are sent; when taxiCompany is null, null
        // goes in its place.
        return driverDataSource.getDocumentGuide(
            parameters.documentType,
            parameters.taxiCompany?.value
        ).run {
            // Arguments are positional, so keep them in the same order as DocumentGuideResult's fields. Two of
            // those fields have plural names, while the response fields they come from are
            // singular.
            DocumentGuideResult(
                documentDescriptions,
                additionalDescription,
                documentSampleImage
            )
        }
    }

    /**
     * Only documentType is required; the other fields default to null, so a caller can build a
     * param from the type alone.
     */
    data class DocumentGuideParam(
        val documentType: String,
        val taxiCompany: TaxiCompany? = null,
        val region: RegionConfiguration? = null,
        val taxiType: TaxiType? = null
    )

    data class DocumentGuideResult(
        val documentDescriptions: List<DocumentDescription>,
        val additionalDescriptions: AdditionalDescription,
        val documentSampleImages: DocumentSampleImage
    )
}
