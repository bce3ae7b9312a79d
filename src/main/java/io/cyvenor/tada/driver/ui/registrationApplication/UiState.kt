package io.cyvenor.tada.driver.ui.registrationApplication

/** Define [UiState] that handle the UI state in the registration application page. */

data class UiState(
    val submitButtonVisibility: Boolean = false,
    val documentListWithScrollPosition: Pair<List<DocumentItem>, Boolean> = Pair(emptyList(), false),
    val consentLayoutVisibility: Boolean = false,
    val checkedFirstConsentCheckBox: Boolean = false,
    val checkedSecondConsentCheckBox: Boolean = false,
    val checkedThirdConsentCheckBox: Boolean = false,
) {
    /** Where the consents are shown, submitting waits until all three are ticked. */
    val submitButtonEnabled: Boolean
        get() = !consentLayoutVisibility ||
            (checkedFirstConsentCheckBox && checkedSecondConsentCheckBox && checkedThirdConsentCheckBox)
}
