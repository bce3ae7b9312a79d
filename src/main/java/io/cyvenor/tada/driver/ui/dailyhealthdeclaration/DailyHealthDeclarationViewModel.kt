/*
 * Drives the daily health declaration screen as an MVI view model. Ticking the checkbox only
 * copies isChecked into state. Confirming calls the confirm use case under loading and emits a
 * finish effect carrying true, but only when the call succeeds. Dismissing tries to set the driver
 * offline and then finishes.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import app.driver.api.Resource
import driver.usecase.ConfirmDailyHealthDeclarationUseCase
import app.mvi.BaseMviViewModel
import app.driver.repository.DriverRepositoryImpl
import usecase.UpdateOnlineStateUseCase

class DailyHealthDeclarationViewModel(
    private val confirmDailyHealthDeclarationRequestUseCase: ConfirmDailyHealthDeclarationUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val driverRepository: DriverRepositoryImpl
) : BaseMviViewModel<DailyHealthDeclarationState, DailyHealthDeclarationEvent, FinishEvent>(DailyHealthDeclarationEvent::class) {
    override fun initializeState() = DailyHealthDeclarationState(
        loading = false,
        isChecked = false
    )

    override fun handleActions(action: DailyHealthDeclarationEvent) {
        when (action) {
            is DailyHealthDeclarationEvent.OnConfirmClicked -> launchWithLoading {
                val response = confirmDailyHealthDeclarationRequestUseCase(Unit)
                if (response is Resource.ResourceSuccess) {
                    // A failed confirmation sends no effect, so the screen stays open and the
                    // driver can press confirm again.
                    sendEffect { FinishEvent.Finish(true) }
                }
            }

            is DailyHealthDeclarationEvent.OnDismissRequest -> updateOffline()
            is DailyHealthDeclarationEvent.OnCheckboxClicked -> updateState { copy(isChecked = action.isChecked) }
        }
    }

    private fun updateOffline(){
        launchWithLoading {
            // Any exception from going offline is swallowed here, so the finish effect below is
            // sent whether or not the state change worked.
            runCatching {
                updateOnlineStateUseCase(UpdateOnlineStateUseCase.Param(online = false))
            }
            sendEffect { FinishEvent.Finish() }

        }
    }

}
