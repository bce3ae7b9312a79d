/*
 * Sends a chosen gender code to the driver update use case and passes its Resource result to the
 * activity through a shared flow, inside the base class's launchOnLoading wrapper.
 */
package io.cyvenor.tada.driver.ui.setting.selectgender

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import driver.usecase.UpdateDriverUseCase
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class SelectGenderViewModel @Inject constructor(
    private val updateDriverModelUseCase: UpdateDriverUseCase
) : BaseViewModel() {

    /**
     * Without replay or buffer, emit waits for current collectors, and a value is dropped when no
     * one is collecting.
     */
    private val mutableSelectGenderResult =
        MutableSharedFlow<Resource<DriverModel>> ()
    val selectGenderResult: SharedFlow<Resource<DriverModel>> = mutableSelectGenderResult.asSharedFlow()

    fun updateGender(gender: String) {
        viewModelScope.launchOnLoading {
            val updateDriverParam = UpdateDriverParam(gender = gender)
            // The use case result is emitted unchanged, whether it is a success or an error.
            mutableSelectGenderResult.emit(updateDriverModelUseCase(UpdateDriverUseCase.Param(updateDriverParam)))
        }
    }

}
