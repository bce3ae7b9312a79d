/*
 * Models which section registration content can show: nothing, a guide built from document
 * descriptions with an optional sample image title, or contact details.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import app.registration.content.ContactDescription
import app.document.ImageTitle
import io.cyvenor.tada.driver.model.response.DocumentDescription

sealed interface RegistrationSection {
    data object None : RegistrationSection

    /**
     * 문서 설명
     */
    data class Guide(val descriptionList: List<DocumentDescription>, val sampleImageType: ImageTitle?) :
        RegistrationSection

    data class Contact(val description: ContactDescription) : RegistrationSection
}
