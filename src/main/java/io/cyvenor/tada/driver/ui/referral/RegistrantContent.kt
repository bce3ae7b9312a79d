/*
 * One invited registrant row; id keys both diffing and notify callbacks.
 */
package io.cyvenor.tada.driver.ui.referral

data class RegistrantContent(
    val id: String,
    val name: String,
    val rewardGiven: Boolean,
    val enableNotifyButton: Boolean
)
