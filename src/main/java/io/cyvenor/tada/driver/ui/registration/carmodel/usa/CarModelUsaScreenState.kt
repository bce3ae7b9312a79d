/*
 * Declares an empty sealed UiAction subtype, with no members of its own.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import app.mvi.UiAction

sealed interface CarModelUsaScreenState : UiAction {
}
