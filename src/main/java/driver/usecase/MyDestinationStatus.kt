/*
 * Turns raw destination status fields into display flags. Each flag is computed once at
 * construction, from the constructor values and the flags declared above it.
 */
package driver.usecase

import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.model.response.MyDestinationPoint

data class MyDestinationStatus(
    val isActive: Boolean = false,
    val available: Boolean = false,
    val isVisible: Boolean = false,
    val point: MyDestinationPoint? = null,
    val unavailableReason: String? = null,
    val todayCount: Long = 0L,
    val dailyLimit: Long = 0L,
) {
    /**
     * Exact equality only, e.g. todayCount 3 with dailyLimit 3 gives true, but 4 with 3 gives
     * false; the defaults 0 and 0 also give true.
     */
    private val isLimitReached: Boolean = dailyLimit == todayCount

    val name = point?.let {
        it.name ?: it.address
    }

    val address = point?.address

    val shouldShowDeactivatedReason = unavailableReason.isNotNullNorBlank() && !isLimitReached

    val shouldShowAddress = !shouldShowDeactivatedReason && point != null

    val shouldShowSetLocation = !shouldShowAddress && !shouldShowDeactivatedReason

    val shouldEnableSwitch = available && !isLimitReached

    /**
     * A blank but non-null reason still leaves this unchecked, even though it does not show the
     * deactivated reason.
     */
    val isChecked = isActive && unavailableReason == null && shouldEnableSwitch

    val shouldShowSwitchCoverButton = shouldShowAddress && isLimitReached

    val shouldShowUsedCount = shouldShowAddress || shouldShowSetLocation
}
