package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.R

/**
 * Colour resources of the wallet screen: the grey scale from light to dark and the alert red.
 */
internal object Colors {
    val Grey50 = R.color.color_F7F7F9
    val Grey100 = R.color.grey_100
    val Grey400 = R.color.gray_400
    val Grey500 = R.color.grey_500
    val Grey800 = R.color.gray_800
    val Red500 = R.color.red
}
