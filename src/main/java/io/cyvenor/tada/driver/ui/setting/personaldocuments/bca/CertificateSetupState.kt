/*
 * Immutable screen state for picking a certificate and entering an email, where every change,
 * including the loading flag, produces a new copy.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import app.mvi.UiState
import app.ui.isValidEmail

data class CertificateSetupState(
    override val loading: Boolean,
    val certificateList: List<Pair<Int, String>>?,
    val selectedCertificate: Pair<Int, String>?,

    val isAgreementNotUploaded: Boolean,

    val email: String,
    val isInvalidEmail: Boolean,

    val sendConfirmDialogVisible: Boolean,
) : UiState {
    /**
     * Only loading changes, since copy keeps every other field as it was.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }

    /**
     * Recomputed on each read, and true only when a certificate is selected and email passes
     * isValidEmail; isInvalidEmail plays no part.
     */
    val isButtonEnabled : Boolean
        get() = selectedCertificate != null && email.isValidEmail()

    /**
     * Prints the same fields as the generated data class text, but prefixed with "State" instead
     * of the class name.
     */
    override fun toString(): String {
        return "State(loading=$loading, certificateList=$certificateList, selectedCertificate=$selectedCertificate" +
            ", isAgreementNotUploaded=$isAgreementNotUploaded, email=$email, isInvalidEmail=$isInvalidEmail" +
            ", sendConfirmDialogVisible=$sendConfirmDialogVisible)"
    }
}
