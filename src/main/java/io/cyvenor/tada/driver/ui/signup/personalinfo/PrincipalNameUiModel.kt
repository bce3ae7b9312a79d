package io.cyvenor.tada.driver.ui.signup.personalinfo

/**
 * Visible only when OblaVo data is Retrieved, per isPrincipalNameVisible.
 */
data class PrincipalNameUiModel(
    val visible: Boolean,
    val principalName: String
)
