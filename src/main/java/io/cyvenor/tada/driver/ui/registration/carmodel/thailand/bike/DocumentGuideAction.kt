/*
 * Lists the actions a document guide screen can emit: showing a guide, going back, confirming, or
 * opening a contact description.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.registration.content.ContactDescription

sealed interface DocumentGuideAction {

	data class Guide(val guide: DocumentGuide) : DocumentGuideAction

	object BackAction : DocumentGuideAction

	object ConfirmAction : DocumentGuideAction

	data class Contact(val contact: ContactDescription) : DocumentGuideAction
}
