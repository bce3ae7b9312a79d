/*
 * Syncs the delivery toggle row in the sheet's binding with a nullable model, as a suspend
 * callback.
 */
package app.welretor

import android.view.View

class DeliveryVisibilityLambda(private val fragment: WelreTorBottomSheet) : suspend (ToggleableRideTypeUiModel?) -> Unit {
    override suspend operator fun invoke(deliveryToggleModel: ToggleableRideTypeUiModel?) {
        fragment.binding.deliveryContainer.visibility = if (deliveryToggleModel != null) View.VISIBLE else View.GONE
        // A null model only hides the row, so the switch keeps its earlier enabled and checked
        // state.
        deliveryToggleModel ?: return

        fragment.binding.deliverySwitchView.isEnabled = deliveryToggleModel.enabled
        fragment.binding.deliverySwitchView.toggle(deliveryToggleModel.checked)
    }
}
