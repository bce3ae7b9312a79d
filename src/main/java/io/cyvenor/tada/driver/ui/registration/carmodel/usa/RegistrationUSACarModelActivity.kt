package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class RegistrationUSACarModelActivity {

    suspend fun LifecycleOwner.collectTitle(state: Lifecycle.State) {
        // Cancelled when the lifecycle falls below state and restarted when it returns, which
        // restarts collection; this call suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state) {
            // mapLatest cancels an unfinished mapping when a newer state arrives.
            viewModel.state
                .mapLatest { InputFieldStateMapper.invoke(it) }
                .distinctUntilChanged()
                .collect(TitleCollector(this@RegistrationUSACarModelActivity))
        }
    }

    suspend fun LifecycleOwner.collectCarMaker(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            // Nulls are dropped here, unlike in collectTitle.
            viewModel.state
                .mapLatest { InputFieldStateMapper.invoke(it) }
                .distinctUntilChanged()
                .filter { it != null }
                .collect(CarMakerSelectionCollector(this@RegistrationUSACarModelActivity))
        }
    }

    suspend fun LifecycleOwner.collectCarSelectionReset(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            viewModel.state
                .mapLatest { InputFieldStateMapper.invoke(it) }
                .distinctUntilChanged()
                .filter { it != null }
                .collect(CarSelectionResetCollector(this@RegistrationUSACarModelActivity))
        }
    }

    private suspend fun LifecycleOwner.collectCarColor(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged skips setSelection for an unchanged position; the empty collect
            // only drives onEach.
            viewModel.state
                .map { it.getCarColorSpinnerSelectionPosition() }
                .distinctUntilChanged()
                .onEach(binding.carColorSpinner::setSelection)
                .collect {}
        }
    }

}
