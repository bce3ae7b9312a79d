/*
 * Reduces the registration state to whether its document is saved.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

internal fun DocumentSavedMapper(
    state: RegistrationDetailsState
): Boolean = state.isDocumentSaved
