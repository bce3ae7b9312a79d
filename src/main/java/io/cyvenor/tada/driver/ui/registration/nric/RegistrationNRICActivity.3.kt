/*
 * Shows the registration NRIC screen and, from onCreate, starts four coroutines that each collect
 * one view-model flow. The work is split across coroutines so that every flow is observed at the
 * same time, tied to the activity lifecycle.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RegistrationNRICActivity : AppCompatActivity() {

    /**
     * Created lazily on first access, here inside observeViewModel, and kept across configuration
     * changes.
     */
    private val viewModel: RegistrationNRICViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity starts new collectors; the old ones are cancelled when the old
        // lifecycle's coroutine scope ends at destroy.
        observeViewModel()
    }

    // Each flow is collected only while the activity is at least STARTED.
    private fun observeViewModel() {
        // Each flow gets its own launch because collect suspends until the flow completes, so
        // collecting them one after another in a single block would never reach the later flows.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.unEditable.collect { isUnEditable ->
                }
            }
        }
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.descriptionType.collect { descriptionType ->
                }
            }
        }
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.supportEmailContact.collect { supportEmailContact ->
                }
            }
        }
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it }
                    .collect { uiState ->
                    }
            }
        }
    }
}
