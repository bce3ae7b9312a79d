/*
 * Holds the outcome of the latest email change as a read-only StateFlow that the activity
 * collects, null until the first request. changeEmail builds an update parameter carrying only the
 * email and publishes whatever the use case returns, success or error.
 */
package io.cyvenor.tada.driver.ui.setting.verifyemail

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.driver.api.Resource
import driver.usecase.UpdateDriverUseCase

class VerifyEmailViewModel(
    private val updateDriverModelUseCase: UpdateDriverUseCase
) : BaseViewModel() {

    private val emailUpdateResultState = MutableStateFlow<Resource<DriverModel>?>(null)
    val emailUpdateResult: StateFlow<Resource<DriverModel>?> = emailUpdateResultState.asStateFlow()

    fun changeEmail(newEmail: String) {
        viewModelScope.launchOnLoading {
            val param = UpdateDriverParam(
                email = newEmail
            )

            // Each call replaces the previous result; the StateFlow skips emitting a value equal
            // to the current one.
            emailUpdateResultState.emit(updateDriverModelUseCase(UpdateDriverUseCase.Param(param)))
        }
    }

}
