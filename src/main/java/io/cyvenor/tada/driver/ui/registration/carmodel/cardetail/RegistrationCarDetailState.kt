package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.DocumentGuide
import app.registration.content.ContactDescription

/** What the car details screen shows above its form: nothing yet, the document's guide, or a contact line. */
sealed interface RegistrationCarDetailState {

    object None : RegistrationCarDetailState

    data class GuideState(val guide: DocumentGuide) : RegistrationCarDetailState

    data class ContactState(val contact: ContactDescription) : RegistrationCarDetailState
}
