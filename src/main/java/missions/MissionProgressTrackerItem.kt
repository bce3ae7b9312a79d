/*
 * Immutable row model whose start and end form its identity when diffing.
 */
package missions

import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType

internal data class MissionProgressTrackerItem(
    val perTripAmountText: String,
    val start: Int,
    val end: Int,
    val bottomTitleText: String,
    val tierProgressType: TierProgressType
)
