/*
 * Renders the hourly rental car update screen and makes its back button do the same as the system
 * back press, through the activity's back dispatcher.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.compose.runtime.Composable

class ContentComposable(private val activity: HourlyRentalCarUpdateActivity) {
    @Composable
    operator fun invoke() {
        HourlyRentalCarUpdateRoute(
            onBackButtonClicked = {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        )
    }
}
