/*
 * Reads whether the WAV option is checked from the UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

fun WavCheckedCollector(state: CarModelUsaUiState): Boolean = state.isWavChecked
