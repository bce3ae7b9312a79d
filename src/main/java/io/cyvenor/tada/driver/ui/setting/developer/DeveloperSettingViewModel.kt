/*
 * Holds the developer settings state, seeding the fake-GPS flag from the driver repository at
 * init. BackEvent becomes a Finish effect, and the toggle event flips the flag in both the state
 * and the repository.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import app.driver.repository.DriverRepositoryImpl
import app.mvi.BaseMviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeveloperSettingViewModel @Inject constructor(
    private val driverRepository: DriverRepositoryImpl
) : BaseMviViewModel<DeveloperSettingState, DeveloperSettingEvent, DeveloperSettingEffect>(
    DeveloperSettingEvent::class
) {
    init {
        updateState { copy(allowFakeGpsLocation = driverRepository.allowFakeGpsLocation) }
    }

    override fun initializeState() = DeveloperSettingState(false, false)

    override fun handleActions(action: DeveloperSettingEvent) {
        when (action) {
            BackEvent -> sendEffect { DeveloperSettingEffect.Finish }
            DeveloperSettingEvent.OnToggleFakeGpsSetting -> toggleAllowFakeGpsLocation()
        }
    }

    private fun toggleAllowFakeGpsLocation() {
        updateState { copy(allowFakeGpsLocation = allowFakeGpsLocation.not()) }
        // The repository flag is negated on its own rather than copied from state, so the two
        // match only because the init block first copied the repository value into state.
        driverRepository.run { allowFakeGpsLocation = allowFakeGpsLocation.not() }
    }


}
