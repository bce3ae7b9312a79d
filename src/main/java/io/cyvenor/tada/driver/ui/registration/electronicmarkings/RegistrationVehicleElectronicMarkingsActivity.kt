package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class RegistrationVehicleElectronicMarkingsActivity {
    private suspend inline fun watchUiState(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // repeatOnLifecycle suspends until the owner is destroyed, so each watcher needs its own
        // coroutine. Collection restarts whenever the lifecycle reaches state and is cancelled
        // when it drops below.
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUiState(activity)
        }
    }
    private suspend inline fun collectUiState(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // Plain collect handles every value in order, so a slow collector delays later ones rather
        // than skipping them.
        return SaveButtonTextFlow(activity.getViewModel().uiState).collect(SaveButtonTextCollector(activity))
    }
    private suspend inline fun watchUiStateB(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUiStateB(activity)
        }
    }
    private suspend inline fun collectUiStateB(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return SaveButtonStateFlow(activity.getViewModel().uiState).collect(SaveButtonStateCollector(activity))
    }
    private suspend inline fun watchUploadDocument(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUploadDocument(activity)
        }
    }
    private suspend inline fun collectUploadDocument(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // collectLatest cancels an unfinished NextStepCollector call when a newer uploadDocument
        // value arrives.
        return activity.getViewModel().uploadDocument.collectLatest(NextStepCollector(activity))
    }
    private suspend inline fun watchEditable(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectEditable(activity)
        }
    }
    private suspend inline fun collectEditable(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // An unfinished LoadingStateCollector call is likewise cancelled by the next editable
        // value.
        return activity.getViewModel().editable.collectLatest(LoadingStateCollector(activity))
    }
}
