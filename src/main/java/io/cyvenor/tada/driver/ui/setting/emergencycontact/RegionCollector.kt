/*
 * Applies each non-null region configuration as the phone field's country code. A null emission
 * leaves the current code as it is.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.flow.FlowCollector

class RegionCollector(val activity : EmergencyContactActivity) : FlowCollector<RegionConfiguration?> {
    override suspend fun emit(value: RegionConfiguration?) {
        if(value == null) return
        activity.binding.emergencyPhoneEdit.setCountryCode(value)
    }
}
