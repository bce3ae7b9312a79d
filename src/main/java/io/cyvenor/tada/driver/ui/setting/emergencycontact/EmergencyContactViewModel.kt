/*
 * Drives the emergency contact settings screen through one state flow. getEmergencyContactInfo
 * fills it from the fetched driver, the setters record each edit, and onConfirmButtonClicked
 * validates and sends the values through updateContactInfo only when every field passes. Both
 * network results are applied with update, so they merge into any edits made in the meantime.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import driver.usecase.DriverFetchUseCase
import driver.usecase.UpdateDriverUseCase

class EmergencyContactViewModel(
    private val getDriverUseCase: DriverFetchUseCase,
    private val updateDriverModelUseCase: UpdateDriverUseCase,
) : BaseViewModel() {

    private val mutableUiState: MutableStateFlow<EmergencyContactUiState> = MutableStateFlow(EmergencyContactUiState())
    val uiState: StateFlow<EmergencyContactUiState> = mutableUiState.asStateFlow()

    /**
     * Reads the state once when called, so the request carries the values present at confirm time.
     * A successful result only sets isUploaded, and any other result leaves the state untouched.
     */
    private fun updateContactInfo() {
        with(mutableUiState.value) {
            viewModelScope.launchOnLoading {
                val param = UpdateDriverParam(
                    emergencyContactName = emergencyName.takeIf { it.isNotEmpty() },
                    emergencyContactPhone = emergencyPhoneWithCountryCode.takeIf { it.isNotEmpty() },
                    emergencyContactRelation = emergencyRelationShip.takeIf { it.isNotEmpty() },
                )

                when (val result = updateDriverModelUseCase(UpdateDriverUseCase.Param(param))) {
                    is Resource.ResourceSuccess -> {
                        mutableUiState.update {
                            it.copy(
                                isUploaded = true,
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun getEmergencyContactInfo() {
        viewModelScope.launchOnLoading {
            when (val result = getDriverUseCase(DriverFetchUseCase.Param(true))) {
                is Resource.ResourceSuccess -> {
                    val driverModel = result.dataModel as DriverModel
                    mutableUiState.update {
                        it.copy(
                            emergencyName = driverModel.emergencyContactName.orEmpty(),
                            defaultEmergencyPhoneRegion = if (driverModel.emergencyContactPhone.isNullOrEmpty()) {
                                driverModel.region?.region
                            } else {
                                null
                            },
                            emergencyPhoneWithCountryCode = driverModel.emergencyContactPhone.orEmpty(),
                            emergencyRelationShip = driverModel.emergencyContactRelation.orEmpty(),
                            isEmergencyContactInfoRequired = driverModel.region?.region?.signUpAdditionalInfoRequired ?: false,
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    fun onConfirmButtonClicked() {
        // The clicked flag must be set before validating, or every required field stays Initial
        // and nothing is ever sent. For example, with the info required and the relationship
        // blank, the check sees Empty and returns early, so the field's error can show.
        mutableUiState.update {
            it.copy(
                isConfirmButtonClicked = true,
            )
        }
        if (!uiState.value.isAllInfoValidated()) return

        updateContactInfo()
    }

    fun setEmergencyName(emergencyName: String) {
        mutableUiState.update {
            it.copy(
                emergencyName = emergencyName,
            )
        }
    }

    /**
     * isValid comes from the caller. The number without its country code drives the blank check,
     * while the one with it is what gets uploaded.
     */
    fun setEmergencyPhone(emergencyPhoneWithoutCountryCode: String, emergencyPhoneWithCountryCode: String, isValid: Boolean) {
        mutableUiState.update {
            it.copy(
                emergencyPhoneWithoutCountryCode = emergencyPhoneWithoutCountryCode,
                emergencyPhoneWithCountryCode = emergencyPhoneWithCountryCode,
                isEmergencyPhoneValid = isValid,
            )
        }
    }

    fun setEmergencyRelationShip(emergencyRelationShip: String) {
        mutableUiState.update {
            it.copy(
                emergencyRelationShip = emergencyRelationShip,
            )
        }
    }
}
