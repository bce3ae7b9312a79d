/*
 * Consent section state: how the consent text is shown, the three agreement checkboxes and a
 * checkbox error flag.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import io.cyvenor.tada.driver.ui.signup.personalinfo.ConsentVisibilityState

data class TermsGuideUiModel(
    val type: ConsentVisibilityState = ConsentVisibilityState.ParagraphVisibility(),
    val isPrivacyChecked: Boolean = false,
    val isTermsChecked: Boolean = false,
    val isCodeOfConductChecked: Boolean = false,
    val isTermsCheckBoxError: Boolean = false
)
