/*
 * Loads a driver's business cooperation agreements, keeps one selected, and lets the user email it
 * or save it as a PDF to share. Creating the view model starts the load, which fills the state
 * with the list and the cached driver email. handleActions turns each user action into a state
 * update, a one-off effect, or the email or download flow. Both flows read the selected
 * certificate, a (signedYear, id) pair, from the current state, so they depend on the load having
 * set it. A use-case result that is not Resource.Success becomes a thrown Failed exception, which
 * ends as a general error toast effect.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import app.download.DownloadState
import app.driver.api.Resource
import app.download.saveFile
import io.cyvenor.tada.domain.driver.usecase.DownloadBusinessCooperationAgreementUseCase
import io.cyvenor.tada.domain.driver.usecase.GetBusinessCooperationAgreementUseCase
import io.cyvenor.tada.domain.driver.usecase.SendEmailBusinessCooperationAgreementUseCase
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.collectLatest
import app.mvi.BaseMviViewModel
import app.driver.repository.DriverRepositoryImpl
import app.ui.isValidEmail

internal class BusinessCooperationAgreementViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getBusinessCooperationAgreementUseCase: GetBusinessCooperationAgreementUseCase,
    private val downloadBusinessCooperationAgreementUseCase: DownloadBusinessCooperationAgreementUseCase,
    private val sendEmailBusinessCooperationAgreementUseCase: SendEmailBusinessCooperationAgreementUseCase
) : BaseMviViewModel<CertificateSetupState, ContentAction, ScreenEffect>(
    ContentAction::class
) {

    /**
     * Runs once per instance, so the list is fetched as soon as the screen's view model is
     * created.
     */
    init {
        getBusinessCooperationAgreement()
    }

    private fun commonErrorHandlerWithGeneralToast(coroutineContext: CoroutineContext, throwable: Throwable) {
        // Only the three use-case Failed types produce a toast; any other throwable reaching this
        // handler gets no effect.
        when (throwable) {
            is GetBusinessCooperationAgreementUseCase.Exception.Failed,
            is DownloadBusinessCooperationAgreementUseCase.Exception.Failed,
            is SendEmailBusinessCooperationAgreementUseCase.Exception.Failed -> {
                sendEffect { generalErrorEvent() }
            }
        }
    }

    private fun getBusinessCooperationAgreement() {
        launchWithLoading(errorHandler = ::commonErrorHandlerWithGeneralToast) {
            val result = getBusinessCooperationAgreementUseCase(Unit)
            // Errors and loading results are both handled as a failure here, so state keeps its
            // initial values.
            if (result !is Resource.Success) {
                throw GetBusinessCooperationAgreementUseCase.Exception.Failed("")
            }
            // Each agreement becomes signedYear to id, sorted by year ascending; sortedWith is
            // stable, so equal years keep the use case's order.
            val certificateList = result.dataModel
                .map { it.signedYear to it.id }
                .sortedWith(CertificateOrderComparator())
            updateState {
                // The newest year is preselected: years 2021, 2023, 2022 sort to 2021, 2022, 2023,
                // and 2023 is chosen. An empty list gives null and marks the agreement as not
                // uploaded.
                val selectedCertificate = certificateList.lastOrNull()
                this.copy(
                    certificateList = certificateList,
                    selectedCertificate = selectedCertificate,
                    isAgreementNotUploaded = certificateList.isEmpty(),
                    email = driverRepository.cachedDriverModel?.email.orEmpty()
                )
            }
        }
    }

    /**
     * Compares only the year, so the id never affects ordering.
     */
    private class CertificateOrderComparator : Comparator<Pair<Int, String>> {
        override fun compare(o1: Pair<Int, String>, o2: Pair<Int, String>): Int =
            compareValues(o1.first, o2.first)
    }

    private fun sendEmailBusinessCooperationAgreement() {
        val email = state.value.email
        // An invalid address only sets the flag and makes no request; OnEmailChanged clears the
        // flag again.
        if (!email.isValidEmail()) {
            updateState { this.copy(isInvalidEmail = true) }
        } else {
            launchWithLoading(errorHandler = ::commonErrorHandlerWithGeneralToast) {
                // With no selection, for example before the list loads or when it is empty, the
                // request is not made and the general error toast is shown.
                val cert = state.value.selectedCertificate
                    ?: throw SendEmailBusinessCooperationAgreementUseCase.Exception.Failed("")
                // The argument order is email, then id (second), then year (first).
                val requestEmailCertificateAgreementParams =
                    SendEmailBusinessCooperationAgreementUseCase.Param(
                        email,
                        cert.second,
                        cert.first
                    )
                val result = sendEmailBusinessCooperationAgreementUseCase(requestEmailCertificateAgreementParams)
                if (result !is Resource.Success) {
                    throw SendEmailBusinessCooperationAgreementUseCase.Exception.Failed("")
                }
                updateState { this.copy(sendConfirmDialogVisible = true) }
            }
        }
    }

    /**
     * file is the cache directory passed with OnShareClicked, and the PDF is saved inside it under
     * the constant name.
     */
    private fun downloadBusinessCooperationAgreement(file: File) {
        launchWithLoading(errorHandler = ::commonErrorHandlerWithGeneralToast) {
            val cert = state.value.selectedCertificate
                ?: throw DownloadBusinessCooperationAgreementUseCase.Exception.Failed("")
            val requestCertificateAgreementPreviewParams =
                DownloadBusinessCooperationAgreementUseCase.BusinessCooperationAgreementParams(
                    cert.second,
                    cert.first
                )

            val result =
                downloadBusinessCooperationAgreementUseCase(requestCertificateAgreementPreviewParams)
            if (result !is Resource.Success) {
                throw DownloadBusinessCooperationAgreementUseCase.Exception.Failed("")
            }
            val downloadAgreementResp = result.dataModel
            // collectLatest suspends this coroutine until the save flow completes.
            downloadAgreementResp.saveFile(file, BUSINESS_COOPERATION_AGREEMENT_FILE_NAME)
                .collectLatest {
                    // Finished opens the share dialog for the saved file, Failed shows the general
                    // error toast, and progress updates are ignored.
                    when (it) {
                        is DownloadState.Finished -> {
                            sendEffect { it.toFileEvent() }
                        }

                        is DownloadState.Failed -> {
                            sendEffect { idleEvent() }
                        }

                        is DownloadState.Downloading -> {}
                    }
                }
        }
    }

    /**
     * certificateList starts as null rather than empty, which keeps "not loaded yet" distinct from
     * "loaded with no agreements".
     */
    override fun initializeState(): CertificateSetupState =
        CertificateSetupState(
            isAgreementNotUploaded = false,
            selectedCertificate = null,
            certificateList = null,
            isInvalidEmail = false,
            email = "",
            loading = false,
            sendConfirmDialogVisible = false
        )

    /**
     * OnExportClicked sends email rather than exporting a file, and OnShareClicked starts the
     * download for sharing.
     */
    override fun handleActions(action: ContentAction) {
        when (action) {
            ContentAction.OnBackClicked -> sendEffect { closeScreenEvent() }

            is ContentAction.OnToastDismissRequest -> {
                sendEffect { emailSentEvent() }
            }

            is ContentAction.OnEmailChanged -> updateState {
                this.copy(email = action.email, isInvalidEmail = false)
            }

            ContentAction.OnDismissSendConfirmDialog -> updateState {
                this.copy(sendConfirmDialogVisible = false)
            }

            is ContentAction.OnExportClicked -> sendEmailBusinessCooperationAgreement()
            is ContentAction.OnShareClicked -> downloadBusinessCooperationAgreement(action.cacheDir)
        }
    }

    private fun closeScreenEvent() = ScreenEffect.Finish
    private fun emailSentEvent() = ScreenEffect.HideToast
    private fun idleEvent() = ScreenEffect.ShowGeneralErrorToast
    /**
     * The cast succeeds because the only caller is the DownloadState.Finished branch.
     */
    private fun DownloadState.toFileEvent() =
        ScreenEffect.ShowShareDialog((this as DownloadState.Finished).file)

    private fun generalErrorEvent() = ScreenEffect.ShowGeneralErrorToast
    companion object {
        /**
         * Saving each download under this fixed name in the same directory reuses the same file
         * path.
         */
        const val BUSINESS_COOPERATION_AGREEMENT_FILE_NAME =
            "tada_business_cooperation_agreement.pdf"
    }
}
