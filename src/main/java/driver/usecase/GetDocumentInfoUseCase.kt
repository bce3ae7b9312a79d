/*
 * Builds the data for one document screen: it loads the driver's document through
 * GetDriverDocumentUseCase2, derives an ApplicationNotice from it for the requested DocumentField,
 * and turns that notice into a DocumentDescriptionState. Guide and Contact notices need a second
 * lookup through the guide or contact use case, while None and TabHere map straight to fixed
 * states. Any lookup that is not a Resource.ResourceSuccess with data ends the call with an
 * IllegalStateException, so callers get either a full Result or an exception.
 */
package driver.usecase

import app.driver.api.Resource
import app.registration.content.DocumentGuideType
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.ui.registration.carmodel.DocumentDescriptionState
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetDocumentInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2
) : CoroutineUseCase<GetDocumentInfoUseCase.Param, GetDocumentInfoUseCase.Result>(dispatcher) {
    /**
     * shouldFetch and isChangeCarModel go only to the document lookup, documentField to both the
     * notice choice and the guide lookup, guideType only to the contact lookup, and taxiCompany
     * only to the guide lookup.
     */
    data class Param(
        val shouldFetch: Boolean,
        val isChangeCarModel: Boolean,
        val documentField: DocumentField,
        val guideType: DocumentGuideType,
        val taxiCompany: TaxiCompany? = null
    )

    data class Result(
        val document: DriverDocumentModel,
        val description: DocumentDescriptionState
    )

    /**
     * The document is loaded first because the notice type, and so which second lookup runs,
     * depends on it.
     */
    override suspend fun execute(parameters: Param): Result {
        val document =
            (getDriverDocumentUseCase.invoke(
                GetDriverDocumentUseCase2.Param(
                    parameters.shouldFetch,
                    parameters.isChangeCarModel
                )
            ) as? Resource.ResourceSuccess)
                ?.dataModel
                ?: throw IllegalStateException()

        val descType =
            document.toDescType(parameters.documentField)
        val description =
            getDescription(document, descType, parameters)
        return Result(document, description)
    }

    private suspend fun getDescription(
        document: DriverDocumentModel,
        descType: ApplicationNotice,
        parameters: Param
    ): DocumentDescriptionState {
        // As a when expression this must cover every ApplicationNotice value, so a new value will
        // not compile until it gets a branch here.
        return when (descType) {
            ApplicationNotice.None -> DocumentDescriptionState.NoneDescriptionState

            ApplicationNotice.TabHere -> DocumentDescriptionState.TabHereDescriptionState

            // The guide is fetched with the taxiCompany from Param, but the resulting state
            // carries the company parsed from the loaded document's taxi_company field.
            ApplicationNotice.Guide ->
                (getDocumentGuideUseCase.invoke(
                    GetDocumentGuideUseCase.DocumentGuideParam(
                        parameters.documentField.value,
                        parameters.taxiCompany
                    )
                ) as? Resource.ResourceSuccess)
                    ?.dataModel?.let {
                        DocumentDescriptionState.Guide(
                            it.documentDescriptions,
                            it.additionalDescriptions,
                            it.documentSampleImages,
                            TaxiCompany.fromRawValue(document.taxi_company)
                        )
                    } ?: throw IllegalStateException()

            ApplicationNotice.Contact ->
                (getDriverApplicationContactUseCase.invoke(
                    GetDriverApplicationContactUseCase.Param(
                        parameters.guideType
                    )
                ) as? Resource.ResourceSuccess)
                    ?.dataModel?.let { DocumentDescriptionState.Contact(it) }
                    ?: throw IllegalStateException()
        }
    }
}
