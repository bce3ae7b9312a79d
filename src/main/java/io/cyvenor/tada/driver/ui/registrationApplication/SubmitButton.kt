/*
 * Submission is always enabled while the consent layout is hidden; once shown, all three consent
 * boxes must be checked.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

val UiState.submitButtonEnabled: Boolean
    get() {
        return if (consentLayoutVisibility.not()) {
            true
        } else {
            checkedFirstConsentCheckBox && checkedSecondConsentCheckBox && checkedThirdConsentCheckBox
        }
    }
