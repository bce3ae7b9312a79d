/*
 * Groups the blackout flag, the opt-in state and the region, which default to no blackout, None
 * and no region.
 */
package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.model.RegionConfiguration

data class IrasState(
    val isBlackOutPeriod: Boolean = false,
    val irasOptInState: IrasOptInState = IrasOptInState.None,
    val region: RegionConfiguration? = null
)
