/*
 * Click handler that ignores the clicked view. It starts the clutch exchange event detail screen
 * from the stored activity and then closes the drawer through the shared handler.
 */
package io.cyvenor.tada.driver.ui.base

import android.view.View
import activity.BaseProgressActivity
import io.cyvenor.tada.driver.ui.clutch.exchange.ClutchExchangeEventDetailActivity

internal class ClutchEventClickListener(
    private val activity: BaseProgressActivity,
    private val handler: DrawerHandler
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(ClutchExchangeEventDetailActivity.createIntent(activity))
        handler.closeDrawer()
    }
}
