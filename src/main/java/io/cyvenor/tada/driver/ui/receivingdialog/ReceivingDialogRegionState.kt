/*
 * Gives the receiving dialog a unit-system flag, the repository's current region and a
 * zero-commission check.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import app.driver.repository.DriverRepositoryImpl
import app.bank.display.PreferenceStore
import app.models2.BaseViewModel
import app.ui.BrandExtensions
import app.ui.shouldDisplayZeroCommission
import io.cyvenor.tada.driver.model.RegionConfiguration

class ReceivingDialogRegionState(
    private val driverRepository: DriverRepositoryImpl,
    private val preference: PreferenceStore
) : BaseViewModel() {

    /**
     * Read once at construction, while region below is fetched again on every access.
     */
    val isMetricSystem: Boolean = preference.isMetricSystem

    val region: RegionConfiguration?
        get() = driverRepository.region

    fun shouldDisplayZeroCommission(): Boolean {
        // True only if all three checks pass; evaluation stops at the first false.
        return BrandExtensions.isTada() &&
                preference.region
                    .shouldDisplayZeroCommission() &&
                !preference.hiringProgram
    }

}
