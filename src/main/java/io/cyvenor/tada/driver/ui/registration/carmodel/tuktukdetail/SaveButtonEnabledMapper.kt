/*
 * Derives the save button's enabled flag by delegating to SaveButtonStateRules.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

internal fun SaveButtonEnabledMapper(
    state: RegistrationDetailsState
): Boolean = SaveButtonStateRules.isSaveButtonEnabled(state)
