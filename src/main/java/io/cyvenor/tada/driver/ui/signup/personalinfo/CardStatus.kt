package io.cyvenor.tada.driver.ui.signup.personalinfo

/**
 * Controls OblaVoCard: Invisible hides it, Retrieved shows the logo, Initial shows the prompt.
 */
enum class CardStatus {
    Invisible,
    Initial,
    Retrieved
}
