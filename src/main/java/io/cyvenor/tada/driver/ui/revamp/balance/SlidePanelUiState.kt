/*
 * Pairs the sliding panel's current position with the next change to apply. It starts collapsed,
 * with an expand pending.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import com.sothree.slidinguppanel.SlidingUpPanelLayout

data class SlidePanelUiState(
    val panelState: SlidingUpPanelLayout.PanelState,
    val applyUiType: ApplyUiType
) {
    companion object {
        val initial: SlidePanelUiState = SlidePanelUiState(
            panelState = SlidingUpPanelLayout.PanelState.COLLAPSED,
            applyUiType = ApplyUiType.ToExpand,
        )
    }

    /**
     * A sealed set of the two panel changes, so a `when` over it needs no else branch.
     */
    sealed interface ApplyUiType {
        data object ToExpand : ApplyUiType
        data object ToCollapse: ApplyUiType
    }
}
