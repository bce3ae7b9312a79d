/*
 * Connects the vehicle-ownership registration screen's view-model flows to UI binders.
 * setLifecycleWatcher first runs watchers 0 through 9, then loads temporarily saved data. Only
 * after that load finishes does it choose the first-registration or re-registration document set.
 * Watchers 10 to 13 each take an owner and a state, and restart their collector whenever that
 * state is reached again. The URL, save-button and guide collectors use collectLatest, so a new
 * value cancels binding still running for the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class RegistrationVehicleOwnershipActivity : VehicleOwnershipBaseActivity(){
    /**
     * The view model is created lazily on first access, from a factory that the injector supplies.
     */
    override val viewModel: VehicleOwnershipBaseViewModel by lazy {
        getViewModelByFactory {
            getInjector().getRegisterVehicleOwnershipViewModelFactory()
        }
    }

    override suspend fun setLifecycleWatcher() {
        setLifecycleWatch0(this)
        setLifecycleWatch1(this)
        setLifecycleWatch2(this)
        setLifecycleWatch3(this)
        setLifecycleWatch4(this)
        setLifecycleWatch5(this)
        setLifecycleWatch6(this)
        setLifecycleWatch7(this)
        setLifecycleWatch8(this)
        setLifecycleWatch9(this)

        //* 최초 등록 vs 재등록 에 따라 화면 구성이 달라진다   *//
        lifecycleScope.launchWhenCreated {
            // join suspends until loading ends. Without it, temporarySavedDate could be read
            // before saved data arrives, and the wrong document set would be chosen.
            lifecycleScope.launch { viewModel.loadSavedTemporaryData() }
                .join()

            lifecycleScope.launch {
                // A null date means nothing was saved, so the first-registration documents load.
                // Any date selects re-registration.
                if (viewModel.vehicleOwnershipContentsState.value.temporarySavedDate == null) {
                    viewModel.documentStorageManager.loadDocuments(FirstRegistrationDocument)
                        .collect { result ->
                            updateImageStatus(result)
                        }
                } else {
                    viewModel.documentStorageManager.loadDocuments(ReRegistrationDocument)
                        .collect { result ->
                            updateImageStatus(result)
                        }
                }
            }
        }
    }

    suspend fun setLifecycleWatch10(owner: LifecycleOwner, state: Lifecycle.State) {
        // repeatOnLifecycle cancels the collector when the lifecycle drops below state and starts
        // a fresh one when it returns.
        owner.lifecycle.repeatOnLifecycle(state) {
            ImageButtonUrlCollector(this@RegistrationVehicleOwnershipActivity)
        }
    }

    private suspend fun ImageButtonUrlCollector(activity: RegistrationVehicleOwnershipActivity) {
        // distinctUntilChanged skips consecutive equal URLs. For example, "a", "a", "b" calls
        // SubBinder only for "a" and "b".
        activity.viewModel.setSubImageButtonUrl
            .distinctUntilChanged()
            .collectLatest {
                SubBinder(this@RegistrationVehicleOwnershipActivity, it)
            }
    }

    suspend fun setLifecycleWatch11(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            SubImageButtonUrlCollector(this@RegistrationVehicleOwnershipActivity)
        }
    }

    private suspend fun SubImageButtonUrlCollector(activity: RegistrationVehicleOwnershipActivity) {
        // There is no distinctUntilChanged here, so repeated equal URLs each reach SubBinder.
        activity.viewModel.setSubImageButtonUrl
            .collectLatest {
                SubBinder(this@RegistrationVehicleOwnershipActivity, it)
            }
    }

    suspend fun setLifecycleWatch12(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            SaveButtonEnabledCollector(this@RegistrationVehicleOwnershipActivity)
        }
    }

    private suspend fun SaveButtonEnabledCollector(activity: RegistrationVehicleOwnershipActivity) {
        activity.viewModel.isSaveButtonEnabled()
            .collectLatest {
                SaveButtonEnabledUpdater(this@RegistrationVehicleOwnershipActivity, it)
            }
    }

    suspend fun setLifecycleWatch13(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.visibleVehicleOwnershipContents
                .collectLatest {
                    DocumentGuideBinder(this@RegistrationVehicleOwnershipActivity, it)
                }
        }
    }

    // 최초등록일에 해당하는 state 만을 구독한다
    suspend fun OriginalRegistrationDateWebInputCollector(activity: RegistrationVehicleOwnershipActivity) {
        // The flow is collected with the collector object that RegistrationDateStateCollector
        // builds for this activity.
        activity.viewModel.originalRegistrationDateState
            .collect(RegistrationDateStateCollector(activity))
    }
}
