/*
 * Holds a remark's visibility flag and the reason text it shows.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

data class RemarkUiModel(val visible: Boolean, val reason: String)
