/*
 * Screen for editing an emergency contact's name, phone and relationship. Text edits and the
 * confirm tap are forwarded to the view model, while several lifecycle-bound collectors and
 * observers push its uiState and loading count back into the views. onCreate fixes the order: the
 * content view is set, then listeners and observers are attached, and only then is the stored
 * contact requested.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.EmergencyContactBinding
import app.ui.setOnSafeClickListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class EmergencyContactActivity : EmergencyContactActivityBase() {

    /**
     * Inflated once, on first access from setContentView in onCreate; NONE skips locking because
     * only the main thread touches it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { EmergencyContactBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity through the androidx viewModels delegate, so the same instance
     * survives configuration changes.
     */
    val viewModel by viewModels<EmergencyContactViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        showActionBar()
        setupListeners()
        observeViewModel()
        // Requested last, once every listener and observer above is attached.
        viewModel.getEmergencyContactInfo()
    }

    private fun setupListeners() {
        binding.confirmButton.setOnSafeClickListener { onConfirmClicked() }
        binding.emergencyNameEdit.textChanges().subscribe { onEmergencyNameChanged(it) }
        binding.emergencyPhoneEdit.textChanges().subscribe { onEmergencyPhoneChanged(it) }
        binding.emergencyRelationShipEdit.textChanges().subscribe { onRelationShipChanged(it) }
    }

    // Each UI state observer is restarted whenever the lifecycle reaches the given state.
    private fun observeViewModel() {
        // LiveData observer tied to this activity; each emitted loading count is passed to
        // showProgress.
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            // Only a successful upload closes the screen; false leaves it open.
            EmergencyUiStateLifecycleObserver(this@EmergencyContactActivity, Lifecycle.State.STARTED, this@EmergencyContactActivity).observe()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector writes only when the text differs, so a value that came from this
                // field is not set back into it, which would move the cursor and re-fire the text
                // listener.
                viewModel.uiState.mapLatest { EmergencyNameMapper().map(it) }.distinctUntilChanged()
                    .collect(NameTextCollector(this@EmergencyContactActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapLatest cancels an unfinished mapping when a newer state arrives, and
                // distinctUntilChanged drops repeats, so the collector runs only when the mapped
                // phone value changes.
                viewModel.uiState.mapLatest { EmergencyPhoneMapper().map(it) }.distinctUntilChanged()
                    .collect(PhoneTextCollector(this@EmergencyContactActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern as the name and phone pipelines, applied to the default region
                // derived from uiState.
                viewModel.uiState.mapLatest { DefaultRegionMapper().map(it) }.distinctUntilChanged()
                    .collect(RegionCollector(this@EmergencyContactActivity))
            }
        }
        lifecycleScope.launch {
            LifecycleCollectorScope(this@EmergencyContactActivity, Lifecycle.State.STARTED, this@EmergencyContactActivity).run()
        }
        lifecycleScope.launch {
            // Unlike the other observers, this one is given CREATED rather than STARTED.
            EmergencyUiStateAltLifecycleObserver(this@EmergencyContactActivity, Lifecycle.State.CREATED, this@EmergencyContactActivity).observe()
        }
        lifecycleScope.launch {
            EmergencyUiStateDistinctLifecycleObserver(this@EmergencyContactActivity, Lifecycle.State.STARTED, this@EmergencyContactActivity).observe()
        }
        lifecycleScope.launch {
            EmergencyUiStateTransformLifecycleObserver(this@EmergencyContactActivity, Lifecycle.State.STARTED, this@EmergencyContactActivity).observe()
        }
    }

    private fun onConfirmClicked() {
        viewModel.onConfirmButtonClicked()
    }

    private fun onEmergencyNameChanged(emergencyName: CharSequence?) {
        viewModel.setEmergencyName(emergencyName.toString())
    }

    private fun onEmergencyPhoneChanged(emergencyPhone: CharSequence?) {

        // Besides the text as a String, the view model gets the field's current Editable and the
        // field's own isPossible() result.
        viewModel.setEmergencyPhone(emergencyPhone.toString(),binding.emergencyPhoneEdit.text , binding.emergencyPhoneEdit.isPossible())
    }

    private fun onRelationShipChanged(emergencyRelationShip: CharSequence?) {
        viewModel.setEmergencyRelationShip(emergencyRelationShip.toString())
    }

    companion object {

        /**
         * Builds an explicit intent with no extras; callers start the screen with it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EmergencyContactActivity::class.java)
        }
    }
}
