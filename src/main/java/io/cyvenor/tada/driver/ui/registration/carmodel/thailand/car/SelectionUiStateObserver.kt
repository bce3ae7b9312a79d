/*
 * Feeds each car-picture-enabled value from the UI state to PictureFrontEditableCollector, with no
 * distinctUntilChanged step here.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun SelectionUiStateObserver(activity: RegistrationTHCarModelActivity) {
    CarPictureEnabledFlow(activity.viewModel.uiState)
        .collect(PictureFrontEditableCollector(activity))
}
