/*
 * Drives the platform registration certificate screen. handleActions turns UI events into one-shot
 * effects, dialog flag changes or use-case calls run inside launchWithLoading. Fetch and submit
 * results both go through updateRegistrationCertificate, which maps the approval status to a
 * progress step and copies the remark and email into state. The email and download calls read the
 * email held in state, and in this class only updateRegistrationCertificate sets it. While
 * viewModelScope is alive, an approval push from orderRepository also triggers a refetch.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import kotlinx.coroutines.rx2.asFlow
import androidx.lifecycle.viewModelScope
import app.bank.display.PreferenceStore
import app.download.DownloadState
import app.driver.api.Resource
import app.download.saveFile
import app.driver.features.ApprovalStatus
import app.driver.repository.OrderRepository
import app.mvi.BaseMviViewModel
import domain.document.RegistrationCertificate
import driver.usecase2.DownloadRegistrationCertificateUseCase
import driver.usecase2.GetRegistrationCertificateUseCase
import driver.usecase2.SendEmailRegistrationCertificateUseCase
import driver.usecase2.SubmitRegistrationCertificateUseCase
import io.cyvenor.tada.driver.model.Notification
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlatformRegistrationCertificateViewModel(
    private val getRegistrationCertificateUseCase: GetRegistrationCertificateUseCase,
    private val submitRegistrationCertificateUseCase: SubmitRegistrationCertificateUseCase,
    private val sendEmailRegistrationCertificateUseCase: SendEmailRegistrationCertificateUseCase,
    private val downloadRegistrationCertificateUseCase: DownloadRegistrationCertificateUseCase,
    private val preference: PreferenceStore,
    private val orderRepository: OrderRepository,
) : BaseMviViewModel<
        PlatformRegistrationState,
        PlatformRegistrationEvent,
        PlatformRegistrationEffect>(PlatformRegistrationEvent::class) {
    companion object {
        /**
         * The name is fixed, so every share saves under the same file name inside whatever cache
         * directory the event carries.
         */
        const val REGISTRATION_CERTIFICATE_FILE_NAME =
            "tada_platform_registration_certificate.pdf"
    }

    init {
        // Reload the certificate when an approval push arrives
        orderRepository.pushMessage.asFlow().onEach { message ->
            val messageData = message.value ?: return@onEach
            val messageNotification = Notification.fromType(
                messageData.data["type"]
            )
            // Only the certificate-approval notification type triggers a refetch; every other type
            // is ignored.
            if (messageNotification != Notification.REGISTRATION_CERTIFICATE_APPROVE) return@onEach
            getRegistrationCertificate()
        }.launchIn(viewModelScope)
    }

    override fun initializeState(): PlatformRegistrationState {
        // The screen starts at AwaitingRequest with both boolean flags false until a fetch, a
        // submit or a push fills in the certificate data.
        return PlatformRegistrationState(false,
            null,
            PlatformRegistrationState.ProgressStatusType.AwaitingRequest,
            null,
            false)
    }

    override fun handleActions(action: PlatformRegistrationEvent) {
        return when (action) {
            PlatformRegistrationEvent.OnBackClicked -> sendEffect { PlatformRegistrationEffect.Finish }
            is PlatformRegistrationEvent.OnToastDismissRequest -> sendEffect { PlatformRegistrationEffect.HideToast }
            PlatformRegistrationEvent.FetchRegistrationCertificate -> getRegistrationCertificate()
            PlatformRegistrationEvent.OnRequestButtonClicked -> submitRegistrationCertificate()
            is PlatformRegistrationEvent.OnExportClicked -> updateState { copy(exportConfirmDialogVisible = true) }
            // Export only opens a confirmation dialog; the email is sent only on confirm, and the
            // dialog is closed before that request starts.
            PlatformRegistrationEvent.OnConfirmSendEmail -> {
                updateState { copy(exportConfirmDialogVisible = false) }
                sendEmailRegistrationCertificate()
            }
            // Dismissing clears the same flag without sending anything.
            PlatformRegistrationEvent.OnDismissSendEmailDialog -> updateState { copy(exportConfirmDialogVisible = false) }
            is PlatformRegistrationEvent.OnShareClicked -> 
                downloadWithholdingTaxCertificate(action.cacheDir)
        }
    }

    /**
     * An error without a message falls back to the general toast; for example, a ResourceError
     * whose errorModel is null shows General rather than Custom text.
     */
    private fun showError(customMessage: String?) {
        val toastType = if (customMessage != null) {
            PlatformRegistrationEffect.ShowToast.ToastMessageType.Custom(customMessage)
        } else {
            PlatformRegistrationEffect.ShowToast.ToastMessageType.General
        }
        emitEffect(PlatformRegistrationEffect.ShowToast(toastType))
    }

    /**
     * Fetches the certificate for the email in state, then collects the saveFile flow into
     * cacheDir. Only Finished opens the share dialog with the saved file, Failed shows the general
     * toast, and Downloading is ignored. A download ResourceError shows its own message, or the
     * general toast if it has none.
     */
    private fun downloadWithholdingTaxCertificate(cacheDir: File) {
        launchWithLoading {
            val result = downloadRegistrationCertificateUseCase(
                DownloadRegistrationCertificateUseCase.Param(state.value.email)
            )

            when (result) {
                is Resource.Success -> {
                    result.dataModel.saveFile(
                        cacheDir,
                        REGISTRATION_CERTIFICATE_FILE_NAME
                    ).collectLatest { downloadState ->
                        when (downloadState) {
                            is DownloadState.Finished -> sendEffect {
                                PlatformRegistrationEffect.ShowShareDialog(downloadState.file)
                            }
                            is DownloadState.Failed -> showError(null)
                            is DownloadState.Downloading -> {
                            }
                        }
                    }
                }

                is Resource.ResourceError -> showError(result.errorModel?.message)
                is Resource.Loading -> {
                }
            }
        }
    }

    private fun sendEmailRegistrationCertificate() {
        launchWithLoading {
            val res = sendEmailRegistrationCertificateUseCase(
                SendEmailRegistrationCertificateUseCase.Param(state.value.email)
            )
            // A successful send gives no feedback here; only errors surface, as a toast.
            if (res is Resource.ResourceError) showError(res.errorModel?.message)
        }
    }

    private fun getRegistrationCertificate() {
        launchWithLoading {
            // If the fetch succeeds but dataModel is null, the state is left unchanged and no
            // toast is shown.
            when (val res = getRegistrationCertificateUseCase(Unit)) {
                is Resource.Success -> res.dataModel?.let { updateRegistrationCertificate(it) }
                is Resource.ResourceError -> showError(res.errorModel?.message)
                is Resource.Loading -> { /* ignore */
                }
            }
        }
    }

    private fun submitRegistrationCertificate() {
        launchWithLoading {
            // The submit result updates the state directly, so the new status is shown without a
            // separate fetch.
            when (val res = submitRegistrationCertificateUseCase(Unit)) {
                is Resource.Success -> updateRegistrationCertificate(res.dataModel)
                is Resource.ResourceError -> showError(res.errorModel?.message)
                is Resource.Loading -> { /* ignore */
                }
            }
        }
    }

    private fun updateRegistrationCertificate(registrationCertificate: RegistrationCertificate) {
        updateState {
            // REJECTED and EXPIRED map to the same step as IDLE. For example, a certificate whose
            // status is EXPIRED shows AwaitingRequest, IN_REVIEW shows UnderReview, and only
            // APPROVED shows ReadyForDownload.
            val mapProgressStatus: PlatformRegistrationState.ProgressStatusType = when (
                ApprovalStatus.fromValue(
                    registrationCertificate.status
                )
            ) {
                ApprovalStatus.IDLE, ApprovalStatus.REJECTED, ApprovalStatus.EXPIRED -> PlatformRegistrationState.ProgressStatusType.AwaitingRequest
                ApprovalStatus.IN_REVIEW -> PlatformRegistrationState.ProgressStatusType.UnderReview
                ApprovalStatus.APPROVED -> PlatformRegistrationState.ProgressStatusType.ReadyForDownload
                // A status string that ApprovalStatus.fromValue cannot match yields null, which is
                // also treated as AwaitingRequest.
                null -> PlatformRegistrationState.ProgressStatusType.AwaitingRequest
            }

            // If the certificate carries no mail, the email saved in preferences is used, and the
            // send and download calls then go to that address.
            copy(
                importantNote = registrationCertificate.remark,
                progressStatusType = mapProgressStatus,
                email = registrationCertificate.mail ?: preference.email,
            )
        }
    }
}
