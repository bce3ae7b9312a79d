/*
 * Defines drawable-backed navigation icon choices for the top bar.
 */
package price

import androidx.annotation.DrawableRes

sealed class NavIcon(@DrawableRes val resId: Int) {

    class DefaultNavIcon : NavIcon(R.drawable.ic_icon_arrow_left)
}
