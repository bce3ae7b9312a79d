/*
 * Callback pair that reports, by string id, whether a ride was accepted or skipped.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

interface RideDecisionListener {
    fun onAccepted(id: String)
    fun onSkipped(id: String)
}
