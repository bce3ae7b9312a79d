/*
 * Keeps two lifecycle-bound watchers on the view model's uiState. One turns the current selection
 * into the activity result. The other enables and restyles the car number and owner fields only
 * while a real car, not "other", is selected. Each watcher maps the state to one piece and drops
 * consecutive repeats, so it acts only when that piece changes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.CarFormBinding
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationDgCarModelActivity : AppCompatActivity() {

    private val binding by lazy { CarFormBinding.inflate(layoutInflater) }

    private suspend fun watchUiState(owner: LifecycleOwner, minActiveState: Lifecycle.State) {
        // repeatOnLifecycle cancels the block when the lifecycle falls below minActiveState and
        // restarts it on return. Each restart collects afresh, so distinctUntilChanged forgets the
        // last value and the first state is handled again.
        owner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.uiState
                .mapLatest(CarSearchState::inputFieldViewState)
                .distinctUntilChanged()
                .collect { selectedItem ->
                    setResult(
                        RegistrationDgFragment.StarexFormResult(
                            star = selectedItem?.selectedCarInfo?.carModel,
                            formModelOption = selectedItem?.toFormModelOption(),
                        )
                    )
                }
        }
    }

    private suspend fun watchEditableState(owner: LifecycleOwner, minActiveState: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(minActiveState) {
            viewModel.uiState
                .mapLatest(CarSearchState::selectedCar)
                .distinctUntilChanged()
                .collect { selectedCar ->
                    binding.carNumberEdittext.isEnabled = selectedCar
                    binding.ownerEdittext.isEnabled = selectedCar
                    binding.carNumberEdittext.setBackgroundResource(
                        when (selectedCar) {
                            true -> R.drawable.bg_rect_6dp_white
                            false -> R.drawable.bg_rect_6dp_f4f6f9
                        }
                    )
                    binding.ownerEdittext.setBackgroundResource(
                        when (selectedCar) {
                            true -> R.drawable.bg_rect_6dp_white
                            false -> R.drawable.bg_rect_6dp_f4f6f9
                        }
                    )
                }
        }
    }
}

// Passes on only the null values of the wrapped flow.
private class NullFilterFlow<out T : Any>(
    private val delegateFlow: Flow<T?>,
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        delegateFlow.collect {
            // Non-null values are dropped without being emitted, so the downstream collector sees
            // nothing for them.
            if (it == null) {
                collector.emit(it)
            }
        }
    }
}

private fun Flow<CarSearchState.InputFieldViewState?>.filterNull() = NullFilterFlow(this)
