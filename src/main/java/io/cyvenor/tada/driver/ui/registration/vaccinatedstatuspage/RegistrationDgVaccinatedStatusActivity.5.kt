/*
 * Hosts the vaccinated status registration screen. It inflates the vaccine record layout, then
 * binds parts of the view model's uiState to the proof image button and the date picker. onCreate
 * attaches the layout before observeViewModel starts any collection, so collectors only ever
 * update views that are on screen. Four coroutines each restart collection whenever the activity
 * reaches STARTED and cancel it when the activity drops below that state. They cover the proof
 * label, proof editability, distinct proof file info and distinct expiry date state. Each watcher
 * class pairs an owner and a lifecycle state with a collector that maps uiState into a narrower
 * flow.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.ui.binding.VaccineRecordBinding

/**
 * Registration Vaccinated Status page
 */
class RegistrationDgVaccinatedStatusActivity : AppCompatActivity() {

    /**
     * Inflated on first access; setContentView in onCreate touches it first, so every later
     * collector writes to the same views that are shown.
     */
    private val binding by lazy {
        VaccineRecordBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes, and all
     * collectors read one shared uiState.
     */
    private val viewModel: RegistrationVaccinatedStatusActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run after setContentView, because the collectors write into binding views.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each watcher gets its own coroutine: repeatOnLifecycle suspends until the owner is destroyed
        lifecycleScope.launch {
            ViewModelStateWatcher(
                this@RegistrationDgVaccinatedStatusActivity,
                Lifecycle.State.STARTED,
                this@RegistrationDgVaccinatedStatusActivity
            ).invoke(
                this
            )
        }

        lifecycleScope.launch {
            ViewModelEventWatcher(
                this@RegistrationDgVaccinatedStatusActivity,
                Lifecycle.State.STARTED,
                this@RegistrationDgVaccinatedStatusActivity
            ).invoke(
                this
            )
        }

        lifecycleScope.launch {
            ViewModelDistinctWatcher(
                this@RegistrationDgVaccinatedStatusActivity,
                Lifecycle.State.STARTED,
                this@RegistrationDgVaccinatedStatusActivity
            ).invoke(
                this
            )
        }

        // Same pattern as the watchers, written inline: collection of the distinct expiry date
        // state restarts on each entry to STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelDistinctEventCollector(this@RegistrationDgVaccinatedStatusActivity).invoke(
                    this
                )
            }
        }
    }

    /**
     * Boolean flow that passes the upstream values through a wrapping collector
     */
    class BooleanFlowAdapter(private val source: Flow<*>) : Flow<Boolean> {
        /**
         * Each collect call builds a fresh wrapper around the downstream collector, so separate
         * collectors never share one; source values reach the collector only through it.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val saveCollector = SaveButtonEnabledFlowCollector(collector)
            return source.collect(saveCollector)
        }
    }

    /**
     * Observer that forwards each value to a function
     */
    private class FunctionObserver(
        private val function: Function1<Any?, Unit>
    ) : Observer<Any?>, FunctionAdapter {
        /**
         * Hands each observed value, null included, straight to the wrapped function.
         */
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Two observers are equal when both wrap an equal function delegate, so two wrappers
         * around one function compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*>
                    && other is FunctionAdapter
                    && getFunctionDelegate() == other.getFunctionDelegate()
        }

        /**
         * Hashes the delegate, which matches equals, so equal observers give equal hash codes.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    /**
     * Collects the label state of the ui state while the owner is in the given lifecycle state
     */
    class ViewModelStateWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        class ViewModelStateCollector(
            private val activity: RegistrationDgVaccinatedStatusActivity
        ) {
            suspend fun invoke(scope: CoroutineScope) {
                // Each lifecycle restart calls this again, so every restart begins a new
                // collection of the label flow.
                VaccinatedProofLabelFlow(activity.viewModel.uiState)
                    .collect(VaccinatedLabelCollector(activity))
            }
        }

        suspend operator fun invoke(scope: CoroutineScope) {
            // Runs the block each time the lifecycle reaches state and cancels it when the
            // lifecycle falls below it; for example, STARTED is left on onStop and entered again
            // on onStart.
            owner.lifecycle.repeatOnLifecycle(state) {
                ViewModelStateCollector(activity).invoke(this)
            }
        }
    }

    /**
     * Collects distinct image url values of the ui state while the owner is in the given lifecycle state
     */
    class ViewModelDistinctWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        class ViewModelDistinctCollector(
            private val activity: RegistrationDgVaccinatedStatusActivity
        ) {
            suspend fun invoke(scope: CoroutineScope) {
                // distinctUntilChanged drops a file info that equals the previous one, so the
                // button's file and URL are reset only when the value changes, judged by
                // FileUrlInfo's equals.
                VaccinatedProofImageUrlInfoFlow(activity.viewModel.uiState)
                    .distinctUntilChanged()
                    .collect(ProofFileCollector(activity))
            }
        }

        suspend operator fun invoke(scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state) {
                ViewModelDistinctCollector(activity).invoke(this)
            }
        }
    }

    /**
     * Collects the button state of the ui state while the owner is in the given lifecycle state
     */
    class ViewModelEventWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        class ViewModelEventCollector(
            private val activity: RegistrationDgVaccinatedStatusActivity
        ) {
            suspend fun invoke(scope: CoroutineScope) {
                // No distinct filter here, so every emitted Boolean reaches setEditable, including
                // repeats of the same value.
                VaccinatedProofButtonEnabledFlow(activity.viewModel.uiState)
                    .collect(ProofEditableCollector(activity))
            }
        }

        suspend operator fun invoke(scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state) {
                ViewModelEventCollector(activity).invoke(this)
            }
        }
    }

    class ViewModelDistinctEventCollector(
        private val activity: RegistrationDgVaccinatedStatusActivity
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            // distinctUntilChanged passes a DatePickerUiState on only when it differs by equals
            // from the last one, so equal states never reach updateUiState twice in a row.
            ExpiryDateUiStateFlow(activity.viewModel.uiState)
                .distinctUntilChanged()
                .collect(
                    ExpiryDateUiStateCollector(
                        activity
                    )
                )
        }
    }
}
