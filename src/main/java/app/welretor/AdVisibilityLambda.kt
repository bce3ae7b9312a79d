/*
 * Syncs the ad toggle row in the sheet's binding with a nullable model.
 */
package app.welretor

import android.view.View

class AdVisibilityLambda(private val fragment: WelreTorBottomSheet) : suspend (ToggleableRideTypeUiModel?) -> Unit {
    override suspend operator fun invoke(adToggleModel: ToggleableRideTypeUiModel?) {
        fragment.binding.adContainer.visibility = if (adToggleModel != null) View.VISIBLE else View.GONE
        // A null model stops here after hiding, leaving the switch's enabled and checked state
        // unchanged.
        adToggleModel ?: return

        fragment.binding.adSwitchView.isEnabled = adToggleModel.enabled
        fragment.binding.adSwitchView.toggle(adToggleModel.checked)
    }
}
