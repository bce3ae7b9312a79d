/*
 * Closed set of dialog states: no dialog, a submit confirmation whose positive action runs a
 * callback, or a text-only not-completed notice.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

sealed interface RegistrationDialog {
    object NoDialog : RegistrationDialog
    data class ShowSubmitDialog(
        val title: String,
        val cancel: String,
        val submit: String,
        val positiveListener: () -> Unit
    ) : RegistrationDialog

    data class ShowNotCompletedDialog(val title: String, val desc: String, val confirm: String) : RegistrationDialog
}
