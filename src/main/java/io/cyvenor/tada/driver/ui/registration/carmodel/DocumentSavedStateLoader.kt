/*
 * Mapping function that reads the document-saved flag from a car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

internal class DocumentSavedStateLoader : suspend (CarModelUiState) -> Boolean {
    override suspend fun invoke(state: CarModelUiState): Boolean {
        return state.isDocumentSaved
    }
}
