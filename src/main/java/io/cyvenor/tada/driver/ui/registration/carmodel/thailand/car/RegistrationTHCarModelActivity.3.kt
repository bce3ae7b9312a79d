/*
 * Binds the Thailand car-model registration screen to the state flows of its view model. onCreate
 * starts one collector per flow in lifecycleScope, and repeatOnLifecycle restarts each when the
 * activity reaches STARTED and cancels it when it drops below. Car-maker search states and
 * car-maker text both lead to performSearchCar, but only while the search view has focus or no car
 * is selected yet. Engine CC text and its registration flag go to engineCCEdit.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.applyOnce
import io.cyvenor.tada.driver.databinding.ActivityRegistrationTHCarModelBinding
import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RegistrationTHCarModelActivity : RegistrationTHBaseActivity() {

    /**
     * The viewModels delegate scopes the view model to this activity, so it and its uiState
     * outlive configuration changes.
     */
    override val viewModel: RegistrationTHCarModelViewModel by viewModels()
    /**
     * Casts the binding root, so the layout's root must be a ViewGroup or this throws
     * ClassCastException.
     */
    override val view: ViewGroup get() = binding.root as ViewGroup
    /**
     * Lazy, so the layout is inflated on first access, whether that comes from view or from a
     * collector.
     */
    private val binding: ActivityRegistrationTHCarModelBinding by lazy { viewBinding { ActivityRegistrationTHCarModelBinding.inflate(it) } }

    override fun onCreate() {
        // Observe binding
        observeViewModel(this, Lifecycle.State.STARTED)
    }

    // Each flow is collected in its own coroutine while the owner is at least in the given state.
    private fun observeViewModel(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // mapNotNull drops states with no carMakerSearchState, so the collector only sees
                // real search states.
                viewModel.uiState.mapNotNull { it.carMakerSearchState }.collect(object : FlowCollector<SearchState> {
                    override suspend fun emit(state: SearchState) {
                        // Don't search again once a car is selected and the search view has no focus
                        if (binding.carMakerSearchView.hasFocus.not() && viewModel.selectedSomethingCar) return
                        // Only a Typing state carries a query. For example, Typing with "to"
                        // searches "to", and any other state searches with an empty string. The
                        // second argument is false here and true in the text-driven call below.
                        viewModel.performSearchCar((state as? SearchState.Typing)?.query ?: "", false)
                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uiState.map { it.carMakerEdit }.collect(object :
                    FlowCollector<String> {
                    override suspend fun emit(value: String) {
                        // Same gate as the search-state collector: once a car is selected, text
                        // changes only search again after the user focuses the search view.
                        if (binding.carMakerSearchView.hasFocus.not() && viewModel.selectedSomethingCar) return
                        viewModel.performSearchCar(value, true)
                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uiState.map { it.carModelEdit }.collect(object :
                    FlowCollector<String> {
                    override suspend fun emit(value: String) {
                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uiState.map { it.engineCcEdit }.collect(object :
                    FlowCollector<String> {
                    override suspend fun emit(value: String) {
                        applyOnce(binding.engineCCEdit, value)
                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uiState.map { it.carSeatsCapacitySpinnerList }.collect(object :
                    FlowCollector<List<Pair<String, Int>>> {
                    override suspend fun emit(value: List<Pair<String, Int>>) {

                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uiState.map { it.engineCcRegistrationEdit }.collect(object :
                    FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean){
                        // The flag passes straight through, so the view's registration mode
                        // follows uiState on every emission.
                        binding.engineCCEdit.setRegistrationOff(value)
                    }
                })
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.uploadDocument.collectLatest {
                }
            }
        }
    }
}
