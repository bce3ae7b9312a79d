package io.cyvenor.tada.driver.ui.registration.carmodel

internal class DocumentSavedStateLoader {
    /**
     * Reads the document-saved flag, which NextStepNavigator uses to decide on advancing.
     */
    suspend operator fun invoke(state: CarModelUiState): Boolean {
        return state.isDocumentSaved
    }
}
