/*
 * Drives the withholding tax certificate screen: on creation it loads the driver's certificates as
 * (year, id) pairs sorted by year, preselects the newest and prefills the email from the cached
 * driver. handleActions turns each WithholdingTaxEvent into either a State copy or a
 * WithholdingTaxEffect. The selected pair feeds both server calls: emailing the certificate after
 * a local email check, and downloading it into the directory carried by the share event, which
 * ends in a share dialog for the saved file. Each coroutine sends errors to its own handler, which
 * reacts only to its use case's Failed exception.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import app.compose.util.LocalizedStringFormatter
import app.download.DownloadState
import app.driver.api.Resource
import app.download.saveFile
import app.driver.repository.DriverRepositoryImpl
import app.extension.toLocalizedString
import app.mvi.BaseMviViewModel
import app.ui.isValidEmail
import io.cyvenor.tada.domain.driver.usecase.DownloadWithholdingTaxCertificateUseCase
import io.cyvenor.tada.domain.driver.usecase.GetWithholdingTaxCertificateUseCase
import io.cyvenor.tada.domain.driver.usecase.SendEmailWithholdingTaxCertificateUseCase
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime
import java.io.File

/**
 * dateTimeLocalizeFormatter is public, and within this class it only renders the year in the saved
 * certificate's file name.
 */
class WithholdingTaxCertificateViewModel(private val driverRepository: DriverRepositoryImpl,
                                         private val getWithholdingTaxCertificateUseCase: GetWithholdingTaxCertificateUseCase,
                                         private val sendWithholdingTaxCertificateMailUseCase: SendEmailWithholdingTaxCertificateUseCase,
                                         private val downloadWithholdingTaxCertificateUseCase: DownloadWithholdingTaxCertificateUseCase,
                                         val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseMviViewModel<State, WithholdingTaxEvent, WithholdingTaxEffect>(WithholdingTaxEvent::class) {

    init {

        // Loading starts as soon as the view model is built; every exception from this block,
        // including the Failed thrown below, goes to onLoadFailure.
        launchWithLoading(errorHandler = {_, error ->
            onLoadFailure(error)
        }) {

            val unread = driverRepository.hasUnreadPersonalDocument
            // Any result other than Resource.Success, or a Success whose dataModel is null,
            // becomes Failed, so the user sees the general error toast instead of an empty list.
            val resultModel = getWithholdingTaxCertificateUseCase(Unit).let {
                (it as? Resource.Success)?.dataModel ?: throw GetWithholdingTaxCertificateUseCase.Exception.Failed("")
            }
            // Sorted ascending by year, so years 2022, 2020, 2021 become 2020, 2021, 2022; the
            // sort is stable, so duplicate years keep the use case's order.
            val certificateList = resultModel.map { cert ->
                cert.documentYear to cert.id
            }.sortedBy { it.first }


            // The last pair holds the newest year; an empty list leaves selectedCertificate null,
            // and later share and export requests then throw Failed. Without a cached driver the
            // email starts empty.
            updateState {
                copy(
                        certificateList = certificateList,
                        selectedCertificate = certificateList.lastOrNull(),
                        email = driverRepository.cachedDriverModel?.email ?: "",
                        unread = unread
                )
            }
        }
    }

    private fun onLoadFailure(e: Throwable) {
        if (e is GetWithholdingTaxCertificateUseCase.Exception.Failed) {
            sendEffect { loadErrorAction() }
        }
    }

    private fun loadErrorAction(): WithholdingTaxEffect {
        return WithholdingTaxEffect.ShowGeneralErrorToast
    }

    private fun downloadWithholdingTaxCertificate(saveDir: File) {
        launchWithLoading(errorHandler = {_, error ->
            onDownloadFailure(error)
        }) {

            // The selection is read when the coroutine runs; a null selection is reported through
            // the general error toast.
            val selectedCertificate = state.value.selectedCertificate ?: throw DownloadWithholdingTaxCertificateUseCase.Exception.Failed("")
            // The use case takes the id (second) before the year (first).
            val file = downloadWithholdingTaxCertificateUseCase(DownloadWithholdingTaxCertificateUseCase.WithholdingTaxCertificateParams(selectedCertificate.second, selectedCertificate.first)).let {
                (it as? Resource.Success)?.dataModel ?: throw DownloadWithholdingTaxCertificateUseCase.Exception.Failed("")
            }

            // DateTime(year, 1, 1, 0, 0) is built only so the year can go through the localized
            // formatter with pattern yyyy; the resulting name holds the prefix the activity
            // matches when it clears its cache on destroy.
            file.saveFile(
                    saveDir,
                    "tada_withholding_tax_certificate_${DateTime(selectedCertificate.first, 1, 1, 0, 0).toLocalizedString(dateTimeLocalizeFormatter, "yyyy")}.pdf"
            ).collectLatest {
                // Downloading progress is ignored; only Finished, which passes its file to the
                // share dialog, and Failed, which shows the general toast, reach the UI.
                when (it) {
                    is DownloadState.Finished -> sendEffect { fileSavedAction(it) }
                    is DownloadState.Failed -> sendEffect { saveFailedAction() }
                    is DownloadState.Downloading -> { /* Do Nothing */ }
                }
            }
        }
    }

    private fun fileSavedAction(it: DownloadState.Finished) = WithholdingTaxEffect.ShowShareDialog(it.file)

    private fun saveFailedAction() = WithholdingTaxEffect.ShowGeneralErrorToast

    private fun onDownloadFailure(e: Throwable) {
        if (e is DownloadWithholdingTaxCertificateUseCase.Exception.Failed) {
            sendEffect { downloadFailedAction() }
        }
    }

    private fun downloadFailedAction(): WithholdingTaxEffect {
        return WithholdingTaxEffect.ShowGeneralErrorToast
    }

    private fun sendEmailWithholdingTaxCertificate() {

        val email = state.value.email

        // The email check runs before launchWithLoading, so an invalid address shows its toast
        // without starting the loading coroutine.
        if (!email.isValidEmail()) {
            sendEffect { invalidEmailAction() }
            return
        }

        launchWithLoading(errorHandler = {_, error ->
            onSendEmailFailure(error)
        }) {

            val selectedCert = state.value.selectedCertificate ?: throw SendEmailWithholdingTaxCertificateUseCase.Exception.Failed("")

            sendWithholdingTaxCertificateMailUseCase(SendEmailWithholdingTaxCertificateUseCase.Param(email, selectedCert.second, selectedCert.first)).let {
                if (it !is Resource.Success) throw SendEmailWithholdingTaxCertificateUseCase.Exception.Failed("")
            }

            // The confirm dialog stays visible until OnDismissSendConfirmDialog clears it.
            updateState {
                copy(sendConfirmDialogVisible = true)
            }
        }
    }


    private fun invalidEmailAction(): WithholdingTaxEffect {
        return WithholdingTaxEffect.ShowEmailInvalidToast
    }

    private fun onSendEmailFailure(e: Throwable) {
        if (e is SendEmailWithholdingTaxCertificateUseCase.Exception.Failed) {
            sendEffect { sendEmailFailedAction() }
        }
    }

    private fun sendEmailFailedAction(): WithholdingTaxEffect {
        return WithholdingTaxEffect.ShowGeneralErrorToast
    }

    /**
     * Holds the state until the init load finishes, with an empty email and the THAILAND region
     * configuration; the values are positional, so their meaning follows State's constructor
     * order.
     */
    override fun initializeState(): State {
        return State(
                false,
                null,
                null,
                "",
                RegionConfiguration.THAILAND,
                false,
                false,
                false
        )
    }

    override fun handleActions(action: WithholdingTaxEvent) {
        when (action) {
            // Back emits the Finish effect through showLoading, and a toast dismiss request emits
            // HideToast through showSelectionDialog.
            WithholdingTaxEvent.OnBackClicked -> sendEffect { showLoading() }
            is WithholdingTaxEvent.OnToastDismissRequest -> sendEffect { showSelectionDialog() }
            // Period clicks and picker dismissal only toggle datePickerVisible.
            WithholdingTaxEvent.OnPeriodClicked -> updateState { showProgress() }
            WithholdingTaxEvent.OnDatePickerDismiss -> updateState { hideProgress() }
            is WithholdingTaxEvent.OnDatePickerSelected -> {
                (state.value).certificateList.orEmpty().firstOrNull {
                    // Takes the first certificate whose year equals the picked year; if none
                    // matches, or the list is still null, the previous selection stays and the
                    // general error toast is shown.
                    it.first == action.year
                }?.let {
                    updateState { selectCertificate(it) }
                } ?: sendEffect { noCertificateAction() }
            }
            is WithholdingTaxEvent.OnEmailChanged -> updateState { updateEmail(action) }
            // Only sendConfirmDialogVisible is reset; email and selection are kept.
            WithholdingTaxEvent.OnDismissSendConfirmDialog -> updateState { clearState() }
            is WithholdingTaxEvent.OnExportClicked -> sendEmailWithholdingTaxCertificate()
            is WithholdingTaxEvent.OnShareClicked -> downloadWithholdingTaxCertificate(action.cacheDir)
        }
    }

    private fun State.clearState(): State {
        return copy(sendConfirmDialogVisible = false)
    }

    private fun State.selectCertificate(cert: Pair<Int, String>): State {
        return copy(selectedCertificate = cert)
    }

    private fun State.updateEmail(action: WithholdingTaxEvent.OnEmailChanged): State {
        return copy(email = action.email)
    }

    private fun showLoading(): WithholdingTaxEffect {
        return WithholdingTaxEffect.Finish
    }

    private fun noCertificateAction(): WithholdingTaxEffect {
        return WithholdingTaxEffect.ShowGeneralErrorToast
    }

    private fun showSelectionDialog(): WithholdingTaxEffect {
        return WithholdingTaxEffect.HideToast
    }

    private fun State.showProgress(): State {
        return copy(datePickerVisible = true)
    }

    private fun State.hideProgress(): State {
        return copy(datePickerVisible = false)
    }

}
