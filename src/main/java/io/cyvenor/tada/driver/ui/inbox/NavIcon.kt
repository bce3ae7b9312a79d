/*
 * A sealed set of top-bar navigation icons, each fixing one drawable.
 */
package io.cyvenor.tada.driver.ui.inbox

import io.cyvenor.tada.driver.R

sealed class NavIcon(val resId: Int) {

    class BackNavIcon : NavIcon(R.drawable.ic_back)

    class SecondaryNavIcon : NavIcon(R.drawable.back_orange2)

}
