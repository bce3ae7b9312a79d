/*
 * Flow collector that rebuilds the activity's item list on each ReferralState it receives, without
 * reading the value.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.FlowCollector

class RefreshEmitter<T>(private val activity: PersonalInfoActivity) : FlowCollector<ReferralState> {
    override suspend fun emit(value: ReferralState) {
        activity.populateItemList()
    }
}
