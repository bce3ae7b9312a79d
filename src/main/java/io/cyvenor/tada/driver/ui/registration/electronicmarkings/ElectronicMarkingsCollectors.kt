package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.Flow

/** Moves on to the next registration step once an upload succeeded. */
class NextStepCollector(private val activity: RegistrationVehicleElectronicMarkingsActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(uploaded: Boolean) {
        if (uploaded) activity.next()
    }
}

/** Puts the screen in view-only mode while the document can't be edited. */
class LoadingStateCollector(private val activity: RegistrationVehicleElectronicMarkingsActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(editable: Boolean) {
        activity.setDocumentApprovedMode(!editable)
    }
}

/** Shows the remarks of each loaded document. */
class RemarksCollector(private val activity: RegistrationVehicleElectronicMarkingsActivity) : suspend (DriverDocumentModel?) -> Unit {
    override suspend fun invoke(document: DriverDocumentModel?) {
        if (document != null) activity.setDocumentRemarksView(document)
    }
}

fun Flow<UiState>.titleFlow(): Flow<String> = TitleFlow(this)

fun Flow<UiState>.sampleLayoutVisibilityFlow(): Flow<Boolean> = SampleLayoutVisibilityFlow(this)
