package io.cyvenor.tada.driver.ui.setting.personaldocuments

import androidx.lifecycle.SavedStateHandle
import domain.document.RegistrationCertificate
import app.compose.util.LocalizedStringFormatter
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2 as DocumentStatus
import loading.launchWithLoading
import app.mvi.BaseMviViewModel
import org.joda.time.DateTime
import app.models.Region
import repository.DriverRepository
import app.driver.api.Resource
import app.driver.features.ApprovalStatus
import driver.usecase2.GetRegistrationCertificateUseCase

class PersonalDocumentsViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepository,
    private val getRegistrationCertificateUseCase: GetRegistrationCertificateUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseMviViewModel<PersonalDocumentsState, PersonalDocumentsAction, PersonalDocumentsEffect>(
    PersonalDocumentsAction::class
) {

    /**
     * Null for a missing or unrecognised code; init then shows an empty list.
     */
    private val region: Region? =
        Region.fromCode(regionCode = savedStateHandle[EXTRA_REGION_CODE])

    /**
     * Sets the list once per region. For Thailand the list is replaced by buildItems after each
     * successful fetch on resume.
     */
    init {
        // Only some regions offer personal documents
        val itemList = when (region) {
            Region.VIETNAM ->
                listOf(
                    PersonalDocumentItem.BusinessCooperationAgreementItem(
                        hasUnReadDocument = hasUnReadDocument()
                    )
                )
            Region.THAILAND ->
                listOf(
                    PersonalDocumentItem.WithholdingTaxCertificateItem(
                        hasUnReadDocument = hasUnReadDocument()
                    )
                )
            // No else branch, so adding a Region value fails to compile until it is placed here.
            Region.SINGAPORE,
            Region.CAMBODIA,
            Region.ETHIOPIA,
            Region.INDONESIA,
            Region.HONGKONG,
            Region.COLORADO, null -> listOf()
        }
        updateState {
            copy(
                itemList = itemList
            )
        }
    }

    /**
     * The withholding tax item is always present. The certificate item is present only when the
     * certificate is visible. An unknown status is shown as IDLE.
     */
    private fun buildItems(
        registrationCertificate: RegistrationCertificate
    ): List<PersonalDocumentItem> {
        return listOfNotNull(
            PersonalDocumentItem.WithholdingTaxCertificateItem(
                hasUnReadDocument = hasUnReadDocument()
            ),
            if (!registrationCertificate.visible)
                null
            else
                PersonalDocumentItem.PlatformRegistrationCertificateItem(
                    documentStatus = DocumentStatus.getDocumentStatus(
                        ApprovalStatus.fromValue(registrationCertificate.status)
                            ?: ApprovalStatus.IDLE
                    ),
                    approvedDate = registrationCertificate.approvedAt?.run {
                        // An approvedAt that DateTime cannot parse gives a null date instead of a
                        // crash.
                        runCatching {
                            dateTimeLocalizeFormatter.getLocalizedString(
                                date = DateTime(this),
                                format = "dd-MM-yyyy"
                            )
                        }.getOrNull()
                    },
                    grayOut = registrationCertificate.grayOut,
                    remark = registrationCertificate.remark,
                    mail = registrationCertificate.mail
                )
        )
    }

    /**
     * Only Thailand's list depends on the certificate, so other regions skip the network call.
     */
    private fun fetchCertificateIfThailand() {
        if (region == Region.THAILAND) {
            fetchRegistrationCertificate()
        }
    }

    /**
     * Read only when the list is rebuilt. A flag change shows up after the next rebuild, not live.
     */
    private fun hasUnReadDocument(): Boolean {
        return driverRepository.hasUnreadPersonalDocument
    }

    private fun fetchRegistrationCertificate() {
        launchWithLoading {
            val result = getRegistrationCertificateUseCase(Unit)
            // On any non-success result the current list stays unchanged, so a failed refresh does
            // not clear the screen.
            if (result is Resource.Success) {
                updateState {
                    copy(
                        itemList = buildItems(
                            registrationCertificate = result.dataModel
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_REGION_CODE = "EXTRA_REGION_CODE"
    }

    override fun initializeState(): PersonalDocumentsState =
        PersonalDocumentsState(false, emptyList())

    override fun handleActions(action: PersonalDocumentsAction) {
        when (action) {
            PersonalDocumentsAction.OnBackClicked -> sendEffect { PersonalDocumentsEffect.FinishEffect }
            is PersonalDocumentsAction.OnItemClicked -> {
                // Exhaustive over the sealed item type, so a new item kind needs its own effect
                // here.
                val effect: PersonalDocumentsEffect = when (action.item) {
                    is PersonalDocumentItem.BusinessCooperationAgreementItem -> BusinessCooperationAgreementEffect
                    is PersonalDocumentItem.PlatformRegistrationCertificateItem -> PlatformRegistrationCertificateEffect
                    is PersonalDocumentItem.WithholdingTaxCertificateItem -> WithholdingTaxCertificateEffect
                }
                sendEffect { effect }
            }
            // Runs on every resume, so the certificate status refreshes after returning from
            // another screen.
            PersonalDocumentsAction.OnResumeEvent -> fetchCertificateIfThailand()
        }
    }
}
