package io.cyvenor.tada.driver.ui.registration

/**
 * The dates a registration form holds; null until the document is loaded.
 */
data class RegistrationState(
    val expiryDate: String? = null,
    val originalRegistrationDate: String? = null,
)
