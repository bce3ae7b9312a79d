package io.cyvenor.tada.driver.ui.signup.personalinfo

/**
 * Chooses OblaVoCard's prompt text: SignUp shows a title plus description, VlExpiry shows the
 * description only.
 */
enum class InfoVariant {
    SignUp,
    VlExpiry
}
