/*
 * Works out which status widget is visible from the view type and whether it is editable.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

data class VehicleStatusTypeState(
    val viewType: StatusViewType,
    val editable: Boolean,
    val position: Int
) {
    /**
     * Exactly one flag is true: Radio shows the group when editable and the text otherwise, and
     * Spinner ignores editable.
     */
    val statusRadioGroupVisibility = (viewType == StatusViewType.Radio) && editable

    val selectedStatusTextVisibility = (viewType == StatusViewType.Radio) && !editable

    val statusSpinnerVisibility = viewType == StatusViewType.Spinner
}
