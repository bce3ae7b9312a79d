package io.cyvenor.tada.driver.ui.base

import kotlinx.coroutines.flow.collectLatest

// Only the latest visibility value is handled; a newer one cancels the previous handling
internal suspend fun collectReferralBox(handler: DrawerHandler) {
    handler.drawerViewModel.referralBoxVisible
        .collectLatest(ReferralBoxVisibilityCollector(handler))
}
