/*
 * Extracts whether the document is saved from the USA car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class DocumentSavedMapper : suspend (CarModelUsaUiState) -> Boolean {

    override suspend fun invoke(state: CarModelUsaUiState): Boolean {
        return state.isDocumentSaved
    }
}
