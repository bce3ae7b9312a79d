/*
 * Keeps the owner name field's key listener in step with the view model's UI state while the
 * owner's lifecycle is at least the given state. The special-character flag is deduplicated, so
 * the listener is only replaced when the flag flips.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun RegistrationTHBikeModelActivity.distinctUiStateLifecycleJob(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState.map { it.allowSpecialCharsUseCase() }
            .distinctUntilChanged()
            .collect {
                if (it) { // special characters
                    binding.ownerNameEdit.keyListener =
                        TextKeyListener.getInstance(true, TextKeyListener.Capitalize.NONE)
                } else { // remove special characters
                    // When special characters are not allowed, only characters found in this
                    // joined string are accepted; any other typed character is dropped.
                    binding.ownerNameEdit.keyListener = DigitsKeyListener.getInstance(
                        "abcdefghijklmnopqrstuvwxyzกขฃคฅฆงจฉชซฌญฎฏฐฑฒณดตถทธนบปผฝพฟภมยรลวศษสหฬอฮฯะัาำิีึืุู฿เแโใไๅๆ็่้๊๋์ ( ) . , -" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890๐๑๒๓๔๕๖๗๘๙"
                    )
                }
            }
    }
}
