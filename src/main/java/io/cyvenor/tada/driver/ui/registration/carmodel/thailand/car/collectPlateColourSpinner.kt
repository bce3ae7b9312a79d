/*
 * Collects the plate colour list into ColourListConsumer with no lifecycle bound, suspending while
 * collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun collectPlateColourSpinner(activity: RegistrationTHCarModelActivity) {

    PlateColourListFlow(activity.viewModel.uiState).collect(ColourListConsumer(activity))
}
