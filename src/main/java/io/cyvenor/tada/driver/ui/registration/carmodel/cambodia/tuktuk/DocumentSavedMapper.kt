/*
 * Reads the document-saved flag from a UiState and changes nothing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

fun documentSavedMapper(uiState: UiState): Boolean = uiState.isDocumentSaved
