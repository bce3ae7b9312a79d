/*
 * Consent screen state. It starts in the paragraph layout with all three agreement boxes unchecked
 * and no checkbox error.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class TermsGuideUiModel(
    val type: ConsentVisibilityState = ConsentVisibilityState.ParagraphVisibility(),
    val isPrivacyChecked: Boolean = false,
    val isTermsChecked: Boolean = false,
    val isCodeOfConductChecked: Boolean = false,
    val isTermsCheckBoxError: Boolean = false
)
