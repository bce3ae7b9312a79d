/*
 * Plain title and description pair, both defaulting to empty strings.
 */
package io.cyvenor.tada.driver.model

data class IncentivePointDetailItemModel (
    val title: String = "",
    val desc: String = ""
)
