package app.drawer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the side menu: its title and icon, whether it is listed, what a tap does, and
 * whether the "new" badge shows.
 */
data class DrawerItem(
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    val predicate: Boolean = true,
    val callback: () -> Unit,
    var hasUnread: Boolean = false,
)
