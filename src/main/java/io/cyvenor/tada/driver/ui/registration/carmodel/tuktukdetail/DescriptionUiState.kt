package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import app.registration.content.ContactDescription

/**
 * What the description area shows: nothing yet, the change-car-model text, the contact line, or
 * the document's guide.
 */
sealed interface DescriptionUiState {
    object IdleEvent : DescriptionUiState
    object CloseEvent : DescriptionUiState
    data class ErrorEvent(val contact: ContactDescription) : DescriptionUiState
    data class GuideEvent(val guide: CarGuide) : DescriptionUiState
}
