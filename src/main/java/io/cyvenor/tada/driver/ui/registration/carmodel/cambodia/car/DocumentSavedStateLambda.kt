/*
 * Reads whether the document is saved from a car UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

val DESC_DOCUMENT_SAVE_STATE: suspend (CarUiState) -> Boolean = { it.isDocumentSaved }
