package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The class names the classes spinner offers. */
fun Flow<CarModelUsaUiState>.classesSpinnerFlow(): Flow<List<String>> = SelectableCarClassesFlow(this)

/** The class names the car classes list offers. */
fun Flow<CarModelUsaUiState>.selectableCarClassesFlow(): Flow<List<String>> = SelectableCarClassesFlow(this)

/** The seat counts of the chosen car model, as the seats spinner lists them. */
fun Flow<CarModelUsaUiState>.selectableCarModelsFlow(): Flow<List<String>> =
    SelectableSeatsFlow(this).map { seats -> seats.map { it.toString() } }

fun Flow<CarModelUsaUiState>.yearDatePickerFlow(): Flow<DatePickerUiState> = YearDatePickerFlow(this)
