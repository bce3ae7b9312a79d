/*
 * Lets the user pick a birth date and sends it as a driver update. The picker's visibility and the
 * chosen date are state flows that the screen observes. updateDateOfBirth stores a date.
 * updateBirth then reads that date, runs the update use case inside launchOnLoading, and emits its
 * Resource result on a shared flow.
 */
package io.cyvenor.tada.driver.ui.setting.addbirth

import app.bank.display.toLongFormatDate
import app.driver.api.Resource
import app.models2.BaseViewModel
import androidx.lifecycle.viewModelScope
import driver.usecase.UpdateDriverUseCase
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.UpdateDriverParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime

class AddBirthViewModel(
    private val updateDriverModelUseCase: UpdateDriverUseCase
) : BaseViewModel() {

    /**
     * With no replay, a result emitted while nothing collects is dropped.
     */
    private val addBirthEvents = MutableSharedFlow<Resource<DriverModel>>()
    val addBirthResult = addBirthEvents.asSharedFlow()

    private val _visibleDatePicker = MutableStateFlow(false)
    val visibleDatePicker: StateFlow<Boolean>
        get() = _visibleDatePicker.asStateFlow()

    private val _dateOfBirth = MutableStateFlow<DateTime?>(null)
    val dateOfBirth: StateFlow<DateTime?>
        get() = _dateOfBirth.asStateFlow()

    fun toggleDatePicker(visible: Boolean) {
        _visibleDatePicker.value = visible
    }

    fun updateBirth() {
        launchOnLoading(viewModelScope) {
            addBirthEvents.emit(
                updateDriverModelUseCase(
                    UpdateDriverUseCase.Param(
                        updateDriverParam = UpdateDriverParam(
                            birth = _dateOfBirth.value?.toLongFormatDate()
                        )
                    )
                )
            )
        }
    }

    fun updateDateOfBirth(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Starts from the current moment and replaces only the date fields. Joda months run from 1
        // to 12, and an invalid date such as February 30 throws.
        _dateOfBirth.value = DateTime().withDate(year, monthOfYear, dayOfMonth)
    }

}
