/*
 * Builds the personal document items shown for the driver's region and turns screen actions into
 * effects. The region is resolved from saved state once, and the init block seeds the list from
 * it: Vietnam and Thailand each get one item, flagged unread from the repository. On each resume,
 * Thailand alone fetches the registration certificate under a loading scope. On success it
 * replaces the list with the tax certificate, plus the registration certificate when that is
 * visible. Item clicks map one-to-one to navigation effects, and back sends FinishEffect.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import androidx.lifecycle.SavedStateHandle
import domain.document.RegistrationCertificate
import app.compose.util.LocalizedStringFormatter
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import app.mvi.BaseMviViewModel
import org.joda.time.DateTime
import app.models.Region
import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import app.driver.features.ApprovalStatus
import driver.usecase2.GetRegistrationCertificateUseCase

class PersonalDocumentsViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getRegistrationCertificateUseCase: GetRegistrationCertificateUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseMviViewModel<PersonalDocumentsState, PersonalDocumentsAction, PersonalDocumentsEffect>(
    PersonalDocumentsAction::class
) {

    /**
     * This is null when the extra is missing or no entry's code matches it; the init block then
     * shows an empty list.
     */
    private val region: Region? =
        savedStateHandle.get<String>(EXTRA_REGION_CODE).let { code -> Region.entries.firstOrNull { it.code == code } }

    init {
        // Only some regions offer personal documents
        val itemList = when (region) {
            Region.VIETNAM ->
                listOf(
                    PersonalDocumentItem.BusinessCooperationAgreement(
                        unread = hasUnReadDocument()
                    )
                )
            Region.THAILAND ->
                listOf(
                    PersonalDocumentItem.WithholdingTaxCertificate(
                        unread = hasUnReadDocument()
                    )
                )
            Region.SINGAPORE,
            Region.CAMBODIA,
            Region.ETHIOPIA,
            Region.INDONESIA,
            Region.HONGKONG,
            Region.COLORADO, null -> listOf()
        }
        // The unread flag is read only once here, so later repository changes appear only when a
        // Thailand fetch rebuilds the list.
        updateState {
            copy(
                itemList = itemList
            )
        }
    }

    /**
     * Produces the Thailand list after a fetch. The tax certificate is always present and the
     * registration certificate only when visible, so the result has one or two items. An
     * unrecognised status value falls back to IDLE before being mapped to a display status.
     */
    private fun buildItems(
        registrationCertificate: RegistrationCertificate
    ): List<PersonalDocumentItem> {
        return listOfNotNull(
            PersonalDocumentItem.WithholdingTaxCertificate(
                unread = hasUnReadDocument()
            ),
            if (!registrationCertificate.visible)
                null
            else
                PersonalDocumentItem.PlatformRegistrationCertificate(
                    statusType = DocumentStatus2.getDocumentStatus(
                        ApprovalStatus.fromValue(registrationCertificate.status)
                            ?: ApprovalStatus.IDLE
                    ),
                    approvedAt = registrationCertificate.approvedAt?.run {
                        // A timestamp that cannot be parsed or formatted yields null instead of
                        // throwing, so approvedAt is simply absent. Otherwise the date is
                        // formatted as day-month-year with dashes.
                        runCatching {
                            dateTimeLocalizeFormatter.getLocalizedString(
                                dateTime = DateTime(this),
                                pattern = "dd-MM-yyyy"
                            )
                        }.getOrNull()
                    },
                    disabled = registrationCertificate.grayOut,
                    remark = registrationCertificate.remark,
                    mail = registrationCertificate.mail
                )
        )
    }

    /**
     * This runs on every resume, so the Thailand list is refetched each time the screen comes
     * back; other regions keep their init list.
     */
    private fun fetchCertificateIfThailand() {
        if (region == Region.THAILAND) {
            fetchRegistrationCertificate()
        }
    }

    private fun hasUnReadDocument(): Boolean {
        return driverRepository.hasUnreadPersonalDocument
    }

    private fun fetchRegistrationCertificate() {
        launchWithLoading {
            val result = getRegistrationCertificateUseCase(Unit)
            // A non-success result or a null data model leaves the current list untouched.
            val certificate = (result as? Resource.Success)?.dataModel
            if (certificate != null) {
                updateState {
                    copy(
                        itemList = buildItems(
                            registrationCertificate = certificate
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_REGION_CODE = "EXTRA_REGION_CODE"
    }

    /**
     * The empty list remains for regions that offer no documents.
     */
    override fun initializeState(): PersonalDocumentsState =
        PersonalDocumentsState(false, emptyList())

    override fun handleActions(action: PersonalDocumentsAction) {
        when (action) {
            PersonalDocumentsAction.OnBackClicked -> sendEffect { PersonalDocumentsEffect.FinishEffect }
            is PersonalDocumentsAction.OnItemClicked -> {
                // The when is exhaustive over the item type, so adding a new item kind requires a
                // matching effect here.
                val effect: PersonalDocumentsEffect = when (action.item) {
                    is PersonalDocumentItem.BusinessCooperationAgreement -> BusinessCooperationAgreementEffect
                    is PersonalDocumentItem.PlatformRegistrationCertificate -> PlatformRegistrationCertificateEffect
                    is PersonalDocumentItem.WithholdingTaxCertificate -> WithholdingTaxCertificateEffect
                }
                sendEffect { effect }
            }
            PersonalDocumentsAction.OnResumeEvent -> fetchCertificateIfThailand()
        }
    }
}
