/*
 * Exposes driver data to the domain layer by forwarding each call to one of two injected
 * collaborators and converting the result into data models. Profile, sign-in state, chat push,
 * tooltip flags and document operations go through the data source, while the available config,
 * the auto-clicker penalty and the pet service toggle go straight to the API. Mapper objects are
 * brought into scope with `with(...)` so their `toData` or `toDataModel` extensions apply to the
 * raw results. The class keeps no state of its own beyond the injected collaborators.
 */
package app.driver.repository

import app.driver.DriverDataModel
import app.driver.api.DriverApi
import app.driver.features.AvailableConfigDataModel
import app.driver.features.DriverAvailableConfigRequest
import app.driver.features.PetServiceStatusResponse
import app.driver.features.toDataModel
import kotlinx.coroutines.flow.Flow
import app.mapper.DocumentMapper
import app.mapper.DocumentYearListMapper
import app.mapper.DriverModelMapper
import app.mapper.SendbirdMessageMapper
import app.mapping.toData
import app.model.BusinessCooperationAgreementDataModel
import app.model.RegistrationCertificateDataModel
import app.model.WithholdingTaxCertificateDataModel
import okhttp3.ResponseBody
import chat.message.LastMessageModel
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.driver.model.param.TogglePetServiceAvailableParam

class DriverRepositoryImpl2(
    private val globalErrorHandlingApi: DriverApi,
    private val chatMessageToDomainMapper: SendbirdMessageMapper,
    val driverDataSource: DriverDataSource
) : DriverRepository{
    override fun isSigned(): Boolean {
        return this.driverDataSource.isSignedIn()
    }

    override suspend fun getDriver(shouldFetch: Boolean): DriverDataModel {
        // `shouldFetch` is passed through unchanged, so any choice between cached and fetched data
        // is made in the data source, not here.
        return with(DriverModelMapper) { driverDataSource.getDriverAsSuspend(shouldFetch).toDataModel() }
    }

    override suspend fun getDriverAvailableConfig(city: String): AvailableConfigDataModel {
        // The city string is only wrapped in a request object, and the response is converted with
        // the `toDataModel` extension imported from the features package.
        return globalErrorHandlingApi.getDriverAvailableConfig(request = DriverAvailableConfigRequest(city = city)).toDataModel()
    }

    override suspend fun getLastChatPushMessage(): LastMessageModel? {
        // The result is nullable, and the mapper receives whatever the data source stored as the
        // last push message.
        return chatMessageToDomainMapper.toDomain(driverDataSource.getLastChatPushMessage())
    }

    override suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?> {
        // The flow is returned as is, so its nullable values reach the caller with no default
        // applied here.
        return this.driverDataSource.getPetPreferenceTooltipVisibility()
    }

    override suspend fun setPetPreferenceTooltipVisibility(
        value: Boolean
    ) {
        this.driverDataSource.setPetPreferenceTooltipVisibility(value)
    }

    override suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?> {
        return this.driverDataSource.getPetToggleTooltipVisibility()
    }

    override suspend fun setPetToggleTooltipVisibility(
        value: Boolean
    ) {
        this.driverDataSource.setPetToggleTooltipVisibility(value)
    }

    override suspend fun getRegistrationCertificate(): RegistrationCertificateDataModel {
        return driverDataSource.getRegistrationCertificate().toData()
    }

    override suspend fun submitRegistrationCertificate(): RegistrationCertificateDataModel {
        return driverDataSource.submitRegistrationCertificate().toData()
    }

    override suspend fun downloadRegistrationCertificate(email: String?): ResponseBody {
        // A null `email` is forwarded unchanged; this method adds no validation.
        return driverDataSource.downloadRegistrationCertificate(email)
    }

    override suspend fun sendEmailRegistrationCertificate(email: String?) {
        driverDataSource.sendEmailRegistrationCertificate(email)
    }

    /**
     * The body throws nothing itself, so `DriverInfoInvalidData` can only propagate from the data
     * source or mapper call; the annotation declares it for Java callers.
     */
    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementDataModel> {
        return with(DocumentMapper) { driverDataSource.getBusinessCooperationAgreementList().toData() }
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun downloadBusinessCooperationAgreement(
        certificateId: String,
        targetSignedYear: Int
    ): ResponseBody {
        return driverDataSource.downloadBusinessCooperationAgreement(certificateId, targetSignedYear)
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun sendEmailBusinessCooperationAgreement(
        email: String,
        certificateId: String,
        targetSignedYear: Int
    ) {
        driverDataSource.sendEmailBusinessCooperationAgreement(email, certificateId, targetSignedYear)
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateDataModel> {
        // This uses a different mapper from the agreement list above, because each list is
        // converted by its own mapper's `toData` extension.
        return with(DocumentYearListMapper) { driverDataSource.getWithholdingTaxCertificateList().toData() }
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun downloadWithholdingTaxCertificate(
        certificateId: String,
        targetDocumentYear: Int
    ): ResponseBody {
        return driverDataSource.downloadWithholdingTaxCertificate(certificateId, targetDocumentYear)
    }

    @Throws(DriverRepository.Exception.DriverInfoInvalidData::class)
    override suspend fun sendEmailWithholdingTaxCertificate(
        email: String,
        certificateId: String,
        targetDocumentYear: Int
    ) {
        driverDataSource.sendEmailWithholdingTaxCertificate(email, certificateId, targetDocumentYear)
    }

    override suspend fun imposeAutoClickerPenalty() {
        // Anything returned by `autoClickerDetected` is discarded, so callers only see completion
        // or an exception.
        globalErrorHandlingApi.autoClickerDetected()
    }

    override suspend fun togglePetServiceAvailable(isActive: Boolean): PetServiceStatusResponse {
        // Unlike most methods here, this returns the API response type unmapped.
        return globalErrorHandlingApi.togglePetServiceAvailable(TogglePetServiceAvailableParam(isActive))
    }
}
