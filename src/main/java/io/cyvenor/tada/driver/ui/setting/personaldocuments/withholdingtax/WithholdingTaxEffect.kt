/*
 * Defines the one-off effects the screen can emit: finishing, a share dialog for a File, fixed
 * email-invalid and general-error toasts, a free-text toast, and hiding the toast.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import app.mvi.UiEffect
import java.io.File

sealed interface WithholdingTaxEffect : UiEffect {
    data object Finish : WithholdingTaxEffect
    data class ShowShareDialog(val file: File) : WithholdingTaxEffect
    data object ShowEmailInvalidToast : WithholdingTaxEffect
    data object ShowGeneralErrorToast : WithholdingTaxEffect
    data class ShowToast(val message: String) : WithholdingTaxEffect
    data object HideToast : WithholdingTaxEffect
}
