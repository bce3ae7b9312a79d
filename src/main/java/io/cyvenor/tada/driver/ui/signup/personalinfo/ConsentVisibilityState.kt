/*
 * Describes two layouts for the consent area on the personal-info sign-up screen. By default, each
 * variant makes exactly one of the two visibility flags true.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

sealed interface ConsentVisibilityState {
    val termsAndConditionsTextVisibility: Boolean
    val checkBoxConsentSectionVisibility: Boolean

    /**
     * By default this variant shows the terms text and hides the checkbox section, and
     * CheckBoxVisibility does the reverse, but callers may override either flag.
     */
    data class ParagraphVisibility (
        override val termsAndConditionsTextVisibility: Boolean = true,
        override val checkBoxConsentSectionVisibility: Boolean = false
    ) : ConsentVisibilityState
    data class CheckBoxVisibility(
        override val termsAndConditionsTextVisibility: Boolean = false,
        override val checkBoxConsentSectionVisibility: Boolean = true
    ) : ConsentVisibilityState
}
