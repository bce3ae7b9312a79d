/*
 * Defines a fixed set of two banner tag constants.
 */
package io.cyvenor.tada.driver.model.response

enum class BannerTag {
    DRIVER_MAIN_TEXT,
    DRIVER_APP_SIDE_295_80
}
