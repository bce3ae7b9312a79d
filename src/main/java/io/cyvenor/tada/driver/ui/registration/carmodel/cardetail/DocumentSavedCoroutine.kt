/*
 * Reads whether the document has been saved from a car detail state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class DocumentSavedCoroutine {

    suspend operator fun CarDetailUiState.invoke(): Boolean {
        return isDocumentSaved
    }
}
