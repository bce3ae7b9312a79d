/*
 * Applies the UI state's maximum owner name length to the field while the lifecycle is at least
 * the given state. Distinct values keep the filters from being reset on unrelated state changes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.text.InputFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun RegistrationTHBikeModelActivity.uiStateLifecycleJob(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState.map { it.getMaxValueTextLengthUseCase() }
            .distinctUntilChanged()
            .collect {
                // A nullable limit clears every input filter, leaving the field uncapped.
                if (it.isNullable) { // nullable
                    binding.ownerNameEdit.filters = emptyArray()
                } else {
                    // For example, a maxValue of 40 gives a single filter cutting input past 40
                    // characters; assigning this array replaces any other filters.
                    val lengthFilter = arrayOf(InputFilter.LengthFilter(it.maxValue.toInt()))
                    binding.ownerNameEdit.filters = lengthFilter
                }
            }

    }
}
