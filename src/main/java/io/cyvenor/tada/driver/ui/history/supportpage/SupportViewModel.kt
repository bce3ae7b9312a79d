/*
 * Hands the support screen the repository's cached region, reading the cache on each call without
 * loading anything.
 */
package io.cyvenor.tada.driver.ui.history.supportpage

import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel

class SupportViewModel(private val driverRepository: DriverRepositoryImpl) : BaseViewModel() {

    fun getRegionModel(): RegionModel? {
        return driverRepository.cacheRegion
    }
}
