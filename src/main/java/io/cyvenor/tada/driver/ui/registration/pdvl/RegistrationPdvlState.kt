package io.cyvenor.tada.driver.ui.registration.pdvl

import app.document.ImageUploadState
import app.mvi.UiState
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import app.registration.content.ContactDescription as Contact

/**
 * The PDVL screen's state. Saving needs a photo in the single upload slot.
 */
data class RegistrationPdvlState(
    override val loading: Boolean,
    val title: String,
    val description: Description2,
    val imageUploadState: ImageUploadState?,
    val oblaVoUiModel: OblavoDocument?,
    val rejectedReason: String,
    val isSaveVisible: Boolean,
) : UiState {

    val isSaveEnabled: Boolean = imageUploadState?.imageState?.imageList.isNotNullNorEmpty()

    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

    /** What is shown above the upload card: nothing, the field's guide, or the contact card. */
    sealed interface Description2 {
        data object NoDescription : Description2
        data class GuideDescription(val descriptionList: List<DocumentDescription>) : Description2
        data class ContactDescription(val description: Contact) : Description2
    }
}
