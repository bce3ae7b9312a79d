/*
 * Holds what the national ID document guide shows: a sample image with descriptions, contact
 * details, or nothing at all.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import app.document.ImageTitle
import app.registration.content.ContactDescription
import io.cyvenor.tada.driver.model.response.DocumentDescription

sealed interface DocumentGuideState {
    data class Guide(
        val sampleImage: ImageTitle?,
        val descriptionList: List<DocumentDescription>
    ) : DocumentGuideState

    data class Contact(val description: ContactDescription) : DocumentGuideState

    data object None : DocumentGuideState
}
