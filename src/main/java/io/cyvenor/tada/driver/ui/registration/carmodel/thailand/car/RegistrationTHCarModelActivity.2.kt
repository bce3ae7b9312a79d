package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationTHCarModelActivity : BaseActivity<ActivityRegistrationThCarModelBinding>(R.layout.activity_registration_th_car_model) {

    override val viewModel by viewModels<RegistrationTHCarModelViewModel>()

    fun observeViewModel() {
        // Each collector gets its own coroutine because collect() suspends inside
        // repeatOnLifecycle until the activity is destroyed, so in one launch the second would
        // never start.
        lifecycleScope.launch {
            EngineCcLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
        lifecycleScope.launch {
            CarSizeLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
    }

    class OwnershipSelectionCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            activity.binding.carOwnershipStatusSpinner.setSelection(value)
        }
    }

    class OwnershipEditableCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding.carOwnershipStatusSpinner.setEditable(value)
        }
    }

    // Collects the UI state only while the owner's lifecycle is at least in [state].
    class EngineCcLifecycleCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHCarModelActivity
    ) {
        suspend fun collect() {
            // The block is cancelled when the lifecycle drops below [state] and restarted each
            // time it reaches [state] again, so views aren't touched while stopped.
            owner.lifecycle.repeatOnLifecycle(state) {
                // Duplicates are dropped after mapping, so changes to other state fields don't
                // reassign isEnabled. The flag is inverted: true disables the field.
                EngineCcFlowMapper(activity.viewModel.uiState)
                    .distinctUntilChanged()
                    .collect { disabled -> activity.binding.carCc.isEnabled = !disabled }
            }
        }
    }

    /**
     * Each collect() starts its own collection of the upstream state.
     */
    class EngineCcFlowMapper(private val flow: Flow<CarUiState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect {
                collector.emit(it.engineCcEditDisabled)
            }
        }
    }

    // Collects the UI state only while the owner's lifecycle is at least in [state].
    class CarSizeLifecycleCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHCarModelActivity
    ) {
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                // Only a changed size string reaches setText, so other state updates don't rewrite
                // the field.
                CarSizeFlowMapper(activity.viewModel.uiState)
                    .distinctUntilChanged()
                    .collect { activity.binding.carSize.setText(it) }
            }
        }
    }

    class CarSizeFlowMapper(private val flow: Flow<CarUiState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect {
                collector.emit(it.carSizeEdit)
            }
        }
    }
}
