/*
 * Maps a destination badge UI state to its destination status, which may be null.
 */
package io.cyvenor.tada.driver.ui.receiving

import driver.usecase.MyDestinationStatus

internal object StateMapper : (MyDestinationBadgeUiState) -> MyDestinationStatus? {
    override fun invoke(uiState: MyDestinationBadgeUiState): MyDestinationStatus? =
        uiState.state
}
