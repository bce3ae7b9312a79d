/*
 * The description area is in exactly one of four states: empty, hidden, a document guide or
 * contact details.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.registration.content.ContactDescription

sealed interface DescriptionUiState {
    object Empty : DescriptionUiState
    object Hidden : DescriptionUiState
    data class Guide(val guide: DocumentGuide) : DescriptionUiState
    data class Contact(val contact: ContactDescription) : DescriptionUiState
}
