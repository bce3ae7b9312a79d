/*
 * Immutable CPF settings: an optional earliest date for monthly info and an enabled flag.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import org.joda.time.DateTime

data class CpfConfigState(
    val cpfMonthlyInfoMinDate: DateTime?,
    val isCpfEnabled: Boolean
) {
    companion object {
        /**
         * Default value, with no minimum date and CPF turned off.
         */
        val initial: CpfConfigState = CpfConfigState(
            cpfMonthlyInfoMinDate = null,
            isCpfEnabled = false
        )
    }
}
