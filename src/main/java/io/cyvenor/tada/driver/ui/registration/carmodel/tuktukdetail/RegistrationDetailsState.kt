package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.DocumentGuide
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.ImageUploadButtonUiState

/** The tuk-tuk photo's guide: its description, current photo, sample and document status. */
typealias CarGuide = DocumentGuide

/** The photo upload button's file and the status that decides whether it may be changed. */
typealias ImageUploadUiState = ImageUploadButtonUiState

/**
 * The tuk-tuk details screen's state. A fresh state is not editable until the document is loaded
 * and never enables saving.
 */
data class RegistrationDetailsState(
    val isEditable: Boolean? = null,
    val carColor: String = "",
    val carYear: Int? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: String = "",
    val hasFile: Boolean = false,
    val descriptionUiState: DescriptionUiState = DescriptionUiState.IdleEvent,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: ImageUploadUiState? = null,
)
