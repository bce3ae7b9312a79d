/*
 * Pairs a sign-up flow model with a card status as one data value.
 */
package io.cyvenor.tada.driver.ui.registration.setting

import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus

data class SubmitEvent(
    val signUpFlowModel: SignUpFlowModel,
    val oblaVoStatus : CardStatus
)
