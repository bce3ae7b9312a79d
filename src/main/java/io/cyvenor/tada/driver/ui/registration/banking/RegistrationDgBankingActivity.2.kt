package io.cyvenor.tada.driver.ui.registration.banking

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Sets the bank account name field's label from the shared view model state, and does so only
 * while this screen is in front.
 */
class RegistrationDgBankingActivity : RegistrationBankingBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeViewModel()
    }

    // Keeps the bank account name field's label in sync with the UI state.
    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while resumed. It is cancelled on pause and restarted on
            // resume, so the latest label is re-applied when the screen returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState
                    .map { it.bankAccountLabel }
                    .distinctUntilChanged()
                    .collect { label ->
                        binding.bankAccountNameET.setLabel(label)
                    }
            }
        }
    }
}
