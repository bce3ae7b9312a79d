/*
 * Marker singleton that the reason adapter renders as the header row.
 */
package io.cyvenor.tada.driver.ui.cancellation

object HeaderItem
