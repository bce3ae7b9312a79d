/*
 * Runs collectUiState2 each time the owner's lifecycle reaches state, cancelling it when the
 * lifecycle falls below state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun RegistrationDgTaxiDetailActivity.observeUiStateOnLifecycle2(
    owner: LifecycleOwner,
    state: Lifecycle.State
) = owner.lifecycle.repeatOnLifecycle(state) { collectUiState2() }
