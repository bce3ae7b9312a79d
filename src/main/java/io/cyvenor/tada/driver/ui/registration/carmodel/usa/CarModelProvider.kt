/*
 * Reads the car model string from the USA car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

fun CarModelProvider(state: CarModelUsaUiState): String = state.carModel
