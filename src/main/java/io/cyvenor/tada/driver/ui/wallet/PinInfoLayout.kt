/*
 * Holds the title, content, button and bank review status for the wallet PIN info area, plus a
 * shared starting instance.
 */
package io.cyvenor.tada.driver.ui.wallet

data class PinInfoLayout(
    val title: String?,
    val content: String?,
    val buttonState: SideMenuButton?,
    val bankInfoStatus: BankInfoStatus?,
    val isBankRegistered: Boolean
) {
    enum class BankInfoStatus(val value: String) {
        APPROVED("APPROVED"),
        REJECTED("REJECTED"),
        IN_REVIEW("IN_REVIEW");

        companion object {
            /**
             * Builds the lookup map on each call, and an unknown or null string gives null instead
             * of throwing.
             */
            fun fromValue(value: String?) = values().associateBy(BankInfoStatus::value)[value]
        }
    }

    companion object {
        val initial = PinInfoLayout(
            null, null, null, null, true
        )
    }
}
