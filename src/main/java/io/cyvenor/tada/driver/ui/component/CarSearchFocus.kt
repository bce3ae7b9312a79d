/*
 * Holds an immutable snapshot of a car-search field's focus state, its query text and a
 * clear-button flag.
 */
package io.cyvenor.tada.driver.ui.component

data class CarSearchFocus(val hasFocus: Boolean, val query: String, val onClickClearButton: Boolean = false)
