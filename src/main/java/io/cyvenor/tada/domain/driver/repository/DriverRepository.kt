/*
 * Declares the data contract the driver use cases call: the driver profile and signing state,
 * three kinds of documents (business cooperation agreements, withholding tax certificates,
 * registration certificate) that can be listed, emailed or downloaded, pet-service tooltip flags
 * and toggle, and an auto-clicker penalty. Downloads return a raw OkHttp ResponseBody instead of a
 * mapped model. Only the agreement and withholding-tax methods declare DriverInfoInvalidData, and
 * since Kotlin has no checked exceptions, @Throws only documents this and exposes it to Java
 * callers. The use cases catch the nested sealed Exception and rethrow their own domain errors.
 */
package io.cyvenor.tada.domain.driver.repository

import app.driver.DriverDataModel
import app.driver.features.AvailableConfigDataModel
import app.driver.features.PetServiceStatusResponse
import app.model.BusinessCooperationAgreementDataModel
import app.model.RegistrationCertificateDataModel
import app.model.WithholdingTaxCertificateDataModel
import chat.message.LastMessageModel
import io.cyvenor.tada.common.base.DataLayerException
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface DriverRepository {
    /**
     * Sealed with one subclass, so the use cases' catch blocks match it with a when that has no
     * else; that when is the value of the catch, so adding a subclass makes each one fail to
     * compile until it is handled.
     */
    sealed class Exception(msg: String?) : DataLayerException(msg) {
        /**
         * driver info invalid
         */
        class DriverInfoInvalidData : Exception("driver info invalid!")
    }

    /**
     * get driver info
     */
    suspend fun getDriver(shouldFetch: Boolean): DriverDataModel?

    /**
     * check if user already signed
     */
    fun isSigned(): Boolean

    suspend fun getLastChatPushMessage(): LastMessageModel?

    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun getBusinessCooperationAgreementList(): List<BusinessCooperationAgreementDataModel>

    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun sendEmailBusinessCooperationAgreement(email: String, certificateId: String, targetSignedYear: Int)

    /**
     * The caller receives an open ResponseBody and, per OkHttp, must close it after reading.
     */
    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun downloadBusinessCooperationAgreement(
        certificateId: String,
        targetSignedYear: Int
    ): ResponseBody

    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun getWithholdingTaxCertificateList(): List<WithholdingTaxCertificateDataModel>

    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun sendEmailWithholdingTaxCertificate(email: String, certificateId: String, targetDocumentYear: Int)

    @Throws(Exception.DriverInfoInvalidData::class)
    suspend fun downloadWithholdingTaxCertificate(
        certificateId: String,
        targetDocumentYear: Int
    ): ResponseBody

    /**
     * Registration certificate methods declare no DriverInfoInvalidData, so callers cannot rely on
     * that error here.
     */
    suspend fun getRegistrationCertificate(): RegistrationCertificateDataModel?
    suspend fun sendEmailRegistrationCertificate(email: String?)

    suspend fun downloadRegistrationCertificate(email: String?): ResponseBody

    suspend fun submitRegistrationCertificate(): RegistrationCertificateDataModel

    /**
     * 근무 지역 조회
     */
    suspend fun getDriverAvailableConfig(city: String): AvailableConfigDataModel


    /**
     * Each flag is read as a Flow of nullable Boolean, so a collector can see null as well as true
     * and false, while the setters accept only non-null values.
     */
    suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?>
    suspend fun setPetToggleTooltipVisibility(value: Boolean)
    suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?>
    suspend fun setPetPreferenceTooltipVisibility(value: Boolean)

    suspend fun togglePetServiceAvailable(isActive: Boolean): PetServiceStatusResponse

    suspend fun imposeAutoClickerPenalty()
}
