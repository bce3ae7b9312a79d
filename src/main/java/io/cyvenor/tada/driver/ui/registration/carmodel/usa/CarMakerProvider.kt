/*
 * Reads the car maker string from the USA car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

fun CarMakerProvider(state: CarModelUsaUiState): String = state.carMaker
