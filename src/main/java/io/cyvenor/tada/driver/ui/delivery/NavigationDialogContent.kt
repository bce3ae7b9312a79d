/*
 * Shows the navigation app chooser sheet for a DeliveryActivity, with its visibility taken from
 * the activity's slideViewModel flag. Picking an app and dismissing the sheet both clear that flag
 * through the view model, and picking also opens navigation with the chosen type.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.ui.gps.FavoriteNavigationBottomSheet

internal class NavigationDialogContent(private val activity: DeliveryActivity) {

    @Composable
    fun invoke() {
        // Lifecycle-aware collection stops updates while the activity is below STARTED.
        val isVisible by activity.slideViewModel.isNavigationDialogVisible
            .collectAsStateWithLifecycle()
        FavoriteNavigationBottomSheet(
            visible = isVisible,
            onItemSelected = { navigationType -> onNavigationTypeSelected(navigationType, activity) },
            onDismiss = { onNavigationDialogDismissed(activity) },
        )
    }

    /**
     * Clears the flag before launching navigation, so the sheet is already marked hidden.
     */
    private fun onNavigationTypeSelected(navigationType: NavigationType, activity: DeliveryActivity) {
        activity.slideViewModel.setNavigationDialogVisibility(false)
        activity.openNavigation(navigationType)
    }

    private fun onNavigationDialogDismissed(activity: DeliveryActivity) {
        activity.slideViewModel.setNavigationDialogVisibility(false)
    }
}
