/*
 * Observes an unread flag for the drawer's mission menu entry. It writes the flag onto that menu
 * item, redraws just that row and refreshes the new badge. It also keeps the progress toggling,
 * used when showProgress is set and a value is a Resource. The progress host is the owner activity
 * or a Fragment's BaseProgressActivity host.
 */
package io.cyvenor.tada.driver.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import activity.BaseProgressActivity
import menu.DrawerMenuItem
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class UnreadStatusObserver(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val handler: DrawerHandler
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Null values are ignored, so the menu item keeps its previous flag.
        data ?: return
        if (showProgress) {
            (data as? Resource<*>)?.let {
                // Progress handling reacts only to Resource values. LOADING disables the views,
                // while SUCCESS or ERROR re-enables them.
                when (owner) {
                    is BaseProgressActivity -> {
                        when (it.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                owner.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }

                            ResourceStatus.LOADING -> {
                                owner.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }

                    is Fragment -> {
                        (owner.activity as? BaseProgressActivity)?.let { activity ->
                            when (it.status) {
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    activity.hideProgress()
                                    views.forEach { it.isEnabled = true }
                                }

                                ResourceStatus.LOADING -> {
                                    activity.showProgress()
                                    views.forEach { it.isEnabled = false }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The value is read as a Boolean and stored on the DrawerMenuItem found at
        // findMissionMenuIndex.
        val hasUnread = data as Boolean
        (handler.menuItems[handler.findMissionMenuIndex()] as DrawerMenuItem).hasUnread = hasUnread
        // Only the changed row is rebound in the adapter. The badge update comes after the menu
        // item already holds the new flag.
        handler.drawerAdapter.notifyItemChanged(handler.findMissionMenuIndex())
        handler.updateNewBadge()
    }
}
