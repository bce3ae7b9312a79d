/*
 * Reads from a UiState whether the document has been saved.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

class DocumentSavedMapper : suspend (UiState) -> Boolean {
    override suspend fun invoke(state: UiState): Boolean = state.isDocumentSaved
}
