/*
 * Models which of four description cases a ProfilePictureState carries, as a closed set so a when
 * over it can be exhaustive. Each case overrides toString, so logs read None, Contact(...),
 * Guide(...) or TabHere.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import app.document.ImageTitle
import io.cyvenor.tada.driver.model.response.DocumentDescription

sealed interface DescriptionState {

    data object NoneDescription : DescriptionState {
        override fun toString(): String {
            return "None"
        }
    }

    data class ContactDescription(
        val description: app.registration.content.ContactDescription
    ) : DescriptionState {
        override fun toString(): String {
            return "Contact(description=$description)"
        }
    }

    /**
     * sampleImageType is nullable, so a guide can carry its description list alone.
     */
    data class GuideDescription(
        val descriptionList: List<DocumentDescription>,
        val sampleImageType: ImageTitle?
    ) : DescriptionState {
        override fun toString(): String {
            return "Guide(descriptionList=$descriptionList, sampleImageType=$sampleImageType)"
        }
    }

    data object TabHereDescription : DescriptionState {
        override fun toString(): String {
            return "TabHere"
        }
    }
}
